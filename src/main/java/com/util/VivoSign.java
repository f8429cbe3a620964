/*
 * Builds a VivoPayInfo from an OrderBean and the app_id resource, signing the order fields with
 * the app_key resource. createPayInfo gathers the fields in a TreeMap, getVivoSign joins them in
 * key order and hashes the result, and md5 gives lowercase hex.
 */
package com.util;

import android.content.Context;

import com.bean.OrderBean;
import com.example.feature_vivo.R;
import com.vivo.unionsdk.open.VivoPayInfo;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class VivoSign {

    /**
     * The pay info for payV2, signed with the app key.
     */
    public static VivoPayInfo createPayInfo(Context context, OrderBean orderBean) {
        String appId = context.getString(R.string.app_id);
        // TreeMap sorts keys, so the signed text always runs appId, cpOrderNumber, extInfo,
        // notifyUrl, orderAmount, productDesc, productName; extUid goes to the builder but not
        // into the signature.
        Map<String, String> params = new TreeMap<>();
        params.put("appId", appId);
        params.put("cpOrderNumber", orderBean.getCpOrderNumber());
        params.put("extInfo", orderBean.getExtInfo());
        params.put("notifyUrl", orderBean.getNotifyUrl());
        params.put("orderAmount", orderBean.getOrderAmount());
        params.put("productDesc", orderBean.getProductDesc());
        params.put("productName", orderBean.getProductName());
        return new VivoPayInfo.Builder()
                .setAppId(appId)
                .setCpOrderNo(orderBean.getCpOrderNumber())
                .setExtInfo(orderBean.getExtInfo())
                .setNotifyUrl(orderBean.getNotifyUrl())
                .setOrderAmount(orderBean.getOrderAmount())
                .setProductDesc(orderBean.getProductDesc())
                .setProductName(orderBean.getProductName())
                .setExtUid(orderBean.getExtUid())
                .setVivoSignature(getVivoSign(params, context.getString(R.string.app_key)))
                .build();
    }

    /**
     * MD5 of the non-empty params as "key=value" joined by "&" in key order, then "&" and the MD5
     * of the app key.
     */
    static String getVivoSign(Map<String, String> params, String appKey) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null or empty values are skipped: params appId=A, extInfo empty and orderAmount=1
            // give appId=A&orderAmount=1& before the key hash.
            if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        return md5(builder.append(md5(appKey)).toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the digest as positive, and %032x pads leading zeros to 32 hex
            // digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // MessageDigest's checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
