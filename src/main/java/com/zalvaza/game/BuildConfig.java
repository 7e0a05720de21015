package com.zalvaza.game;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalvaza.cgds.yyb";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "cgdsYybCgdsYyb1";
  public static final int VERSION_CODE = 223;
  public static final String VERSION_NAME = "1.0.0";
  // Fields from product flavor: cgdsYyb
  public static final String FLAVOR_app = "cgdsYyb";
  // Fields from product flavor: cgdsYyb1
  public static final String FLAVOR_channel = "cgdsYyb1";
}
