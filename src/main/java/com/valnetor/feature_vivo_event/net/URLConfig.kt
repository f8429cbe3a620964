/*
 * Holds the fixed vivo endpoint paths and the credential constants that the request code reads.
 */
package com.valnetor.feature_vivo_event.net

object URLConfig {

        const val VIVO_BASE_URL = "https://marketing-api.vivo.com.cn/"
        /**
         * A leading slash resolves against the host root, and without one the path resolves
         * against the base URL; with this base the two give the same result.
         */
        const val VIVO_REFRESH_TK = "/openapi/v1/oauth2/refreshToken"
        const val VIVO_UPLOAD_USERINFO = "openapi/v1/advertiser/behavior/upload"
        //上面三個為串的固定地址

        const val ID = "YOUR_CLIENT_ID"
        const val SEC = "YOUR_CLIENT_SECRET"
        const val AT = "YOUR_ACCESS_TOKEN"
        const val RE_AT = "YOUR_REFRESH_TOKEN"
        const val VIVO_DID = "YOUR_DATA_SOURCE_ID"
}
