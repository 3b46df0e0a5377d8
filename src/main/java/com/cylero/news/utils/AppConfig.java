/*
 * Static getters that each return one BuildConfig constant unchanged: the log switch, application
 * id, version name and code, debug flag and build type. The class keeps no state of its own.
 */
package com.cylero.news.utils;

import com.example.cyleRoBao.PlaceOrder.BuildConfig;

public final class AppConfig {

    public static boolean isLogEnable() {
        return  BuildConfig.LOG_ENABLE;
    }

    public static String getPackageName() {
        return BuildConfig.APPLICATION_ID;
    }

    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }
    public static int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    public static String getBuildType() {
        return BuildConfig.BUILD_TYPE;
    }
}
