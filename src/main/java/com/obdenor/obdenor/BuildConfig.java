package com.obdenor.obdenor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obdenor.obdenor";
  public static final String BUILD_TYPE = "release";
  public static final String API_URL = "https://calendar-service.example/api/v4/";
  public static final Boolean TEST_ENV = false;
  public static final String SKU_SUBSCRIPTION_YEARLY = "subscription_yearly";
  public static final int VERSION_CODE = 166;
  public static final String VERSION_NAME = "5.3.4";
}
