/*
 * Fixed build constants for the Tornerel SDK: a release build with debug and test flags off,
 * version name 1.13.1 and version code 11301.
 */
package com.tornerel.tax;

public final class SdkBuildConfig {
  public static final boolean ENABLED = true;

  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.tornerel.tax";

  public static final String BUILD_TYPE = "release";

  public static final String SDK_NAME = "Tornerel";

  public static final boolean IS_TEST = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.tornerel.tax";

  public static final int VERSION_CODE = 11301;

  public static final String VERSION_NAME = "1.13.1";
}
