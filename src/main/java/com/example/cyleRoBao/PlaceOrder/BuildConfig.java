package com.example.cyleRoBao.PlaceOrder;

/**
 * Automatic generated BuildConfig.java.
 * Do not modify!
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.example.cyleRoBao.PlaceOrder";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "5.7.0";
    public static final int VERSION_CODE = 258;
    public static final boolean LOG_ENABLE = Boolean.parseBoolean("false");
}
