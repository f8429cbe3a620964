package com.pelvenia.color.paint.cn.share;

import android.content.Context;

/**
 * Kept by ShareUtil for the media scans of shared files.
 */
public class SingleMediaScanner {

    private final Context context;

    public SingleMediaScanner(Context context) {
        this.context = context;
    }
}
