package com.briroren.PERSEUS;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.briroren.PERSEUS";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "withLRE";
  public static final int VERSION_CODE = 6340;
  public static final String VERSION_NAME = "6.3.4.0";
  public static final String GitHash = "3e1fafb660e8604db4131e25d1352718ff43cb91";
  public static final String GitTag = "r2.5.4_PPL2_v1.00";
  public static final String GitBranch = "HEAD";
  public static final String GitDate = "2020-04-06";
  public static final String DpiGitHash = "46a5155f0b317110350c39bf28fb84083c1d1b7c";
  public static final String DpiGitBranch = "HEAD";
  public static final String DpiGitDate = "2020-04-02";
  public static final String Version = "v-nova_6.3.4.0";
  public static final String VersionNumber = "6.3.4.0";
}
