package net.bratavia.laserappraiser;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "net.bratavia.laserappraiser";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "la_release";
  public static final int VERSION_CODE = 150;
  public static final String VERSION_NAME = "3.2.1";
}
