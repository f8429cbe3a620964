package com.innovate.feature;

import android.app.Activity;
import android.os.Bundle;

/**
 * A screen that shows one ad: the layout from getLayoutRes(), then initView(), initAdParams() and
 * showAd().
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        initView();
        initAdParams();
        showAd();
    }

    protected abstract int getLayoutRes();

    protected abstract void initView();

    protected abstract void initAdParams();

    protected void showAd() {
    }
}
