package com.innovate.feature;

import android.app.Activity;

/**
 * The small native ad works as Native does, on its own placement id.
 */
public class SmallNative extends Native {

    public SmallNative(Activity activity, String posId) {
        super(activity, posId);
    }
}
