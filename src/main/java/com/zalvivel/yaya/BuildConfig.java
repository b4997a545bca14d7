package com.zalvivel.yaya;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.zalvivel.yaya";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20211020;
  public static final String VERSION_NAME = "3.0.0";
  // Fields from build type: release
  public static final String API_SERVER_URL = "https://api.app.example/rest/";
  public static final String H5_SERVER_URL = "https://manage.app.example/web/H5/";
}
