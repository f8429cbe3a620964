/*
 * Blocking HTTP GET helpers used during ad setup. fetchUrlContent runs getUrlContent on a separate
 * one-thread pool and waits for it, returning the body or null. ignoreMistakeClick requests a
 * fixed lookup endpoint and reports whether the response text contains a configured entry. Both
 * requests use 1000 ms connect and read timeouts and turn any exception into a null or false
 * result.
 */
package com.library.feature_ads_base;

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

    public static String fetchUrlContent(String urlStr) {
        ExecutorService executorService = Executors.newFixedThreadPool(1);
        try {
            // Waiting on future.get keeps the call synchronous for the caller; shutting down
            // before get lets the worker thread end once the task finishes.
            Future<String> future = executorService.submit(() -> getUrlContent(urlStr));
            executorService.shutdown();
            return future.get();
        } catch (Exception e) {
            return null;
        }
    }

    private static String getUrlContent(String urlStr) {
        BufferedReader reader = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlStr);
            connection = (HttpURLConnection) url.openConnection();

            connection.setRequestMethod("GET");
            connection.setConnectTimeout(1000);
            connection.setReadTimeout(1000);

            InputStream inputStream = connection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            // readLine drops line breaks, so a multi-line body comes back joined into one line.
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            return null;
        } finally {
            // Cleanup runs on success and failure alike; a close error is swallowed so it cannot
            // replace the value already being returned.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ignored) {
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static boolean ignoreMistakeClick(String ignoredCountry) {
        BufferedReader reader = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL("https://ip.cn/api/index?ip=&type=0");
            connection = (HttpURLConnection) url.openConnection();

            connection.setRequestMethod("GET");
            connection.setConnectTimeout(1000);
            connection.setReadTimeout(1000);

            InputStream inputStream = connection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            String response = stringBuilder.toString();
            // An empty entry list returns false, though the request has already been made by this
            // point.
            if (TextUtils.isEmpty(ignoredCountry)) return false;
            // Matching is by substring: with "US,CA" the response matches if it contains "US" or
            // "CA" anywhere; entries are not trimmed, so "US, CA" looks for " CA".
            if (ignoredCountry.contains(",")) {
                String[] ignoredArray = ignoredCountry.split(",");
                for (String s : ignoredArray) {
                    if (response.contains(s)) {
                        return true;
                    }
                }
                return false;
            }
            return response.contains(ignoredCountry);
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception ignored) {
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

    }
}
