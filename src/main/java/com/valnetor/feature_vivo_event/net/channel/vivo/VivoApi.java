/*
 * Builds the Retrofit service for the behaviour upload and the token refresh once per process.
 * Both methods return ApiCall through ApiCallAdapterFactory.
 */
package com.valnetor.feature_vivo_event.net.channel.vivo;

import com.valnetor.feature_vivo_event.bean.TokenBean;
import com.valnetor.feature_vivo_event.bean.VivoResultBean;
import com.valnetor.feature_vivo_event.net.ApiCall;
import com.valnetor.feature_vivo_event.net.ApiCallAdapterFactory;
import com.valnetor.feature_vivo_event.net.URLConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * vivo's marketing API. The system property vivo.base.url, when set, replaces
 * URLConfig.VIVO_BASE_URL, so that a run can answer for vivo on this machine.
 */
public class VivoApi {

    /**
     * getApiService caches the service here, so once it has been built, later changes to
     * vivo.base.url have no effect.
     */
    private static ApiService apiService;

    public interface ApiService {

        /**
         * The records go as a ready-made JSON string. ScalarsConverterFactory is added before
         * Gson, so Retrofit writes the String body as it is rather than as a quoted JSON string.
         */
        @Headers("Content-Type: application/json")
        @POST(URLConfig.VIVO_UPLOAD_USERINFO)
        ApiCall<VivoResultBean> upLoadUserInfo(@Query("access_token") String accessToken,
                                               @Query("timestamp") String timestamp,
                                               @Query("nonce") String nonce,
                                               @Body String dataList);

        /**
         * The client id, secret and refresh token all travel as query parameters of a GET.
         */
        @GET(URLConfig.VIVO_REFRESH_TK)
        ApiCall<TokenBean> refreshToken(@Query("client_id") String clientId,
                                        @Query("client_secret") String clientSecret,
                                        @Query("refresh_token") String refreshToken);
    }

    /**
     * synchronized keeps two first callers from building two services. Retrofit rejects a base URL
     * whose path does not end in a slash, so a value set in vivo.base.url needs one too.
     */
    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(System.getProperty("vivo.base.url", URLConfig.VIVO_BASE_URL))
                    .addCallAdapterFactory(new ApiCallAdapterFactory())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
