package com.valnetor.feature_vivo_event.bean;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 记录tk
 */
public class TokenSp {

    private  static  SharedPreferences  getSharedPreferences(Context context){
        return context.getApplicationContext().getSharedPreferences("VIVO_PROPERTY_FILE", Context.MODE_PRIVATE);

    }

    public static  void setToken(Context context,String token){
        getSharedPreferences(context).edit().putString("token",token).apply();
    }

    public static  String getToken(Context context){
        return getSharedPreferences(context).getString("token","0d979282aec4872c0ec3072d6c63e90bc183e74bedef0a53d0ecf793a49bb1bc");
    }

    public static  void setReToken(Context context,String retoken){
        getSharedPreferences(context).edit().putString("retoken",retoken).apply();
    }

    public static  String getReToken(Context context){
        return getSharedPreferences(context).getString("retoken","0f06f4fb8ff94f4e43ff69f853ee068a6ad869fee2daf331174c7261dfa7a088");
    }


}
