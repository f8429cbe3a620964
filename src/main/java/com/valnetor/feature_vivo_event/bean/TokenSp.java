/*
 * Stores two strings under the keys token and retoken in one private preferences file. Each is
 * read back with a URLConfig constant as its default when nothing has been stored.
 */
package com.valnetor.feature_vivo_event.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.valnetor.feature_vivo_event.net.URLConfig;

/**
 * 记录tk
 */
public class TokenSp {

    /**
     * Going through the application context gives every caller the same file, whatever context it
     * passes.
     */
    private  static  SharedPreferences  getSharedPreferences(Context context){
        return context.getApplicationContext().getSharedPreferences("VIVO_PROPERTY_FILE", Context.MODE_PRIVATE);

    }

    public static  void setToken(Context context,String token){
        // apply writes to disk in the background but updates memory at once, so a read right after
        // still sees the new value.
        getSharedPreferences(context).edit().putString("token",token).apply();
    }

    public static  String getToken(Context context){
        return getSharedPreferences(context).getString("token",URLConfig.AT);
    }

    public static  void setReToken(Context context,String retoken){
        getSharedPreferences(context).edit().putString("retoken",retoken).apply();
    }

    public static  String getReToken(Context context){
        return getSharedPreferences(context).getString("retoken",URLConfig.RE_AT);
    }


}
