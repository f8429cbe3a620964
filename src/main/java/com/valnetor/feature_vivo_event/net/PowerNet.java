/*
 * Makes plain HTTP GET requests and either returns the body as one string or checks a geo-IP
 * lookup body for keywords. fetchUrlContent runs getUrlContent on a one-thread pool but waits for
 * it, so the caller still blocks for up to the connect and read timeouts. Failures end in null or
 * false instead of an exception.
 */
package com.valnetor.feature_vivo_event.net;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class PowerNet {

    public static  String fetchUrlContent(String url){
        ExecutorService pool =  Executors.newFixedThreadPool(1);
        try {
            Future<String> future = pool.submit(() -> getUrlContent(url));
            // get blocks until the worker finishes; an interruption or an exception inside the
            // task is caught below and turns into null.
            return future.get();
        } catch (Exception e) {
            return  null;
        } finally {
            // Shutting down each call's own pool lets its single thread end once the task is done.
            pool.shutdown();
        }
    }


         /**
          * Returns true when the lookup body contains the keyword, or any part of a
          * comma-separated list. For keywords "a,b" the body is checked for "a" then "b". For ",a"
          * the split yields an empty first part, which every body contains, so the result is true.
          * Null or empty keywords give false, but only after the request has run.
          */
         public static  boolean   ignoreMistakeClick(String  keywords){

             BufferedReader reader  = null;
             HttpURLConnection connection = null;
             InputStream inputStream;
             try {
                 URL url1 = new URL("https://ip.cn/api/index?ip=&type=0");
                 connection = (HttpURLConnection) url1.openConnection();
                 connection.setRequestMethod("GET");
                 // One second each to connect and to read; a slow server makes the call return
                 // false.
                 connection.setConnectTimeout(1000);
                 connection.setReadTimeout(1000);
                 inputStream = connection.getInputStream();
                 reader = new BufferedReader(new InputStreamReader(inputStream));
                 String str;
                 StringBuilder builder = new StringBuilder();
                 while ((str =  reader.readLine())!=null) {
                     builder.append(str);
                 }
                 String  urlResult = builder.toString();

                 if(TextUtils.isEmpty(keywords))
                     return  false;

                 if(keywords.contains(",")){
                     String[] strings =  keywords.split(",");
                     for (String s : strings) {
                         if(urlResult.contains(s)){
                             return  true;
                         }
                     }
                     return  false;
                 }
                 return  urlResult.contains(keywords);

             } catch (Exception e) {
                 return  false;
             }finally {
                 // reader is still null when the connection fails before the body opens; the
                 // resulting exception is ignored so the connection is still disconnected.
                 try {
                     reader.close();
                 } catch (Exception ignored) {
                 }
                 if(connection!=null)
                     connection.disconnect();
             }

         }


    /**
     *  同步获取网页内容
     */
    private static String getUrlContent(String url) {
        BufferedReader reader  = null;
        HttpURLConnection connection = null;
        InputStream inputStream;
        try {
            URL url1 = new URL(url);
             connection = (HttpURLConnection) url1.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(1000);
            connection.setReadTimeout(1000);
            inputStream = connection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String str;
            StringBuilder builder = new StringBuilder();
            // readLine strips line breaks, so a body of two lines a and b comes back as ab.
            while ((str =  reader.readLine())!=null) {
                builder.append(str);
            }
            return builder.toString();

        } catch (Exception e) {
             // Error statuses make getInputStream throw, so they also yield null.
             return  null;
        }finally {
            try {
                reader.close();
            } catch (Exception ignored) {
            }
            if(connection!=null)
                connection.disconnect();
        }

    }
}
