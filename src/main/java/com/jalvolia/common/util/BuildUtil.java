/*
 * Holds shared key and value string constants, and answers app-name and country questions from one
 * static variant string. setAppVariantString replaces that shared value, which starts as the US
 * code; getAppName and getCountryAbbreviation read it on each call, so their results change after
 * a set. The is*Variant checks compare their argument exactly, with case, against the private
 * variant codes.
 */
package com.jalvolia.common.util;

import java.util.Locale;

public class BuildUtil {
    public static final String ADVERTISER_ID_HEADER_KEY = "x-dk-device-aaid";
    public static final String ANDROID_ADVERTISING_ID_KEY = "adId";
    public static final String ANDROID_COOKIE_APP_ID_KEY = "appId";
    public static final String ANDROID_COOKIE_APP_MAKE_KEY = "Make";
    public static final String ANDROID_COOKIE_APP_MODEL_KEY = "Model";
    public static final String ANDROID_COOKIE_APP_NAME_KEY = "appName";
    public static final String ANDROID_COOKIE_APP_NAME_VALUE = "DFS";
    public static final String ANDROID_COOKIE_APP_VERSION_TYPE_KEY = "appVersion";
    public static final String ANDROID_COOKIE_DEVICE_INSTALL_KEY = "DI";
    public static final String ANDROID_COOKIE_DEVICE_KEY = "DK";
    public static final String ANDROID_COOKIE_OS_TYPE_KEY = "osType";
    public static final String ANDROID_COOKIE_OS_TYPE_VALUE = "android";
    public static final String ANDROID_DEVICE_ID_HEADER_KEY = "x-dk-device-androidid";
    public static final String ANDROID_DEVICE_ID_KEY = "dId";
    public static final String ANDROID_OS_VERSION_KEY = "osv";
    public static final String APP_NAME_HEADER_KEY = "X-DK-AppName-Header";
    public static final String APP_VERSION_CODE_HEADER_KEY = "X-DK-VersionCode-Header";
    public static final String APP_VERSION_HEADER_KEY = "X-DK-Version-Header";
    private static final String AZ = "AZ";
    private static final String INT = "INT";
    public static final String IS_AD_TRACKING_ENABLED = "x-dk-device-isadtrackingenabled";
    public static final int MIN_API_INTENT_SENDER = 22;
    private static final String UK = "UK";
    private static final String US = "US";
    /**
     * Shared static state; holds the US code until setAppVariantString replaces it.
     */
    private static String appVariantString = US;

    public static String getAppName() {
        // Only the INT code selects the first name; US, AZ and any other string fall to the
        // default.
        if (isIntVariant(appVariantString)) {
            return "dkandroiduk";
        }
        return "dkandroid";
    }

    public static String getCountryAbbreviation() {
        if (isIntVariant(appVariantString)) {
            // Lowercasing with Locale.ENGLISH keeps the result independent of the device locale,
            // giving "uk" here and "us" for every other variant.
            return UK.toLowerCase(Locale.ENGLISH);
        }
        return US.toLowerCase(Locale.ENGLISH);
    }

    public static boolean isAzVariant(String variant) {
        // equals is called on the argument, so a null variant throws NullPointerException here and
        // in the other variant checks.
        return variant.equals(AZ);
    }

    public static boolean isIntVariant(String variant) {
        return variant.equals(INT);
    }

    public static boolean isUsOrAzVariant(String variant) {
        return isUsVariant(variant) || isAzVariant(variant);
    }

    public static boolean isUsVariant(String variant) {
        return variant.equals(US);
    }

    public static void setAppVariantString(String variant) {
        // A null stored here makes later getAppName and getCountryAbbreviation calls throw
        // NullPointerException.
        appVariantString = variant;
    }
}
