package com.zenrivik.client.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenrivik.client.app";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qihoo360";
  public static final int VERSION_CODE = 24;
  public static final String VERSION_NAME = "1.3.3";
  public static final boolean FEATURE_ENABLED = true;
}
