/*
 * Receives a share request as a JSON string in the "shareInfo" extra, reads its app, type, path,
 * title, desc and content fields, and marks a share as started. An empty extra finishes the
 * activity at once. The isStartShare flag ties the lifecycle methods together. onCreate sets it,
 * and onActivityResult and onComplete clear it. Each onResume posts a check that finishes the
 * activity 300 ms later while the flag is still set. onComplete reports success to ShareUtil with
 * code 0.
 */
package com.pelvenia.color.paint.cn.social;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 分享到qq/qq空间
 */

public class QQShareActivity extends Activity {

    /**
     * Set only after every JSON field was read without an exception.
     */
    private boolean isStartShare;

    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            Intent intent = getIntent();
            String str = intent.getStringExtra("shareInfo");
            if (TextUtils.isEmpty(str)){
                finish();
                return;
            }
            JSONObject jsonObject = new JSONObject(str);
            String shareType = jsonObject.getString("app");
            String type = jsonObject.getString("type");
            String imgUrl = jsonObject.getString("path");
            imgUrl = imgUrl.replace("file://","");
            Log.e("ABC==imgPath",imgUrl);
            String title = jsonObject.getString("title");
            String desc = jsonObject.getString("desc");
            String webpageUrl = jsonObject.getString("content");
            Bundle bundle = new Bundle();
            if ("qq".equalsIgnoreCase(shareType)) {
            } else if ("qq_zone".equalsIgnoreCase(shareType)) {
                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.add(imgUrl);
            }

            // Reached only when getString found every key; a missing key jumps to the catch with
            // the flag still false.
            isStartShare = true;
        }catch (Exception e){
            Log.e("ABC==share",e.getMessage());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isStartShare = false;
    }

    /**
     * Reports code 0 and the message "onComplete" to the listener stored by ShareUtil.startShare,
     * then closes the activity.
     */
    public void onComplete(Object o) {
        isStartShare = false;
        ShareUtil.disposeShareResult(0, "onComplete");
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The platform calls onActivityResult just before onResume, so a returning share has
        // already cleared the flag when this check runs; if the flag is still set, the activity
        // closes after 300 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isStartShare){
                    finish();
                }
            }
        },300);
    }
}
