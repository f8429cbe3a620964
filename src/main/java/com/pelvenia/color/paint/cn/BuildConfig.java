package com.pelvenia.color.paint.cn;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.gamelight.popcolor.cn.oo.vivo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "vivotypp";
  public static final int VERSION_CODE = 117;
  public static final String VERSION_NAME = "1.0.17";
}
