/*
 * Two static tables from an int constant to its name, filled once in the static block when the
 * class is first initialized and read through SparseArray.get, which returns null for a key that
 * has no entry.
 */
package com.velvetec.core;

import android.util.SparseArray;

/**
 * Names of the WifiInfo Wi-Fi standard and security type constants (the platform's own constant
 * names); a value missing here is reported as its number.
 */
final class WifiLabels {
    /**
     * The keys are sparse: 2 and 3 have no entry among the standards, so a lookup of 2 yields null
     * rather than a name.
     */
    static final SparseArray<String> standardNames = new SparseArray<>();
    static final SparseArray<String> securityTypeNames = new SparseArray<>();

    static {
        standardNames.put(0, "WIFI_STANDARD_UNKNOWN");
        standardNames.put(1, "WIFI_STANDARD_LEGACY");
        standardNames.put(4, "WIFI_STANDARD_11N");
        standardNames.put(5, "WIFI_STANDARD_11AC");
        standardNames.put(6, "WIFI_STANDARD_11AX");
        standardNames.put(7, "WIFI_STANDARD_11AD");
        standardNames.put(8, "WIFI_STANDARD_11BE");
        // SparseArray keys may be any int, so the negative -1 is stored like any other key.
        securityTypeNames.put(-1, "SECURITY_TYPE_UNKNOWN");
        securityTypeNames.put(0, "SECURITY_TYPE_OPEN");
        securityTypeNames.put(1, "SECURITY_TYPE_WEP");
        securityTypeNames.put(2, "SECURITY_TYPE_PSK");
        securityTypeNames.put(3, "SECURITY_TYPE_EAP");
        securityTypeNames.put(4, "SECURITY_TYPE_SAE");
        securityTypeNames.put(5, "SECURITY_TYPE_EAP_WPA3_ENTERPRISE_192_BIT");
        securityTypeNames.put(6, "SECURITY_TYPE_OWE");
        securityTypeNames.put(7, "SECURITY_TYPE_WAPI_PSK");
        securityTypeNames.put(8, "SECURITY_TYPE_WAPI_CERT");
        securityTypeNames.put(9, "SECURITY_TYPE_EAP_WPA3_ENTERPRISE");
        securityTypeNames.put(10, "SECURITY_TYPE_OSEN");
        securityTypeNames.put(11, "SECURITY_TYPE_PASSPOINT_R1_R2");
        securityTypeNames.put(12, "SECURITY_TYPE_PASSPOINT_R3");
        securityTypeNames.put(13, "SECURITY_TYPE_DPP");
    }

    /**
     * The private constructor means the class is never instantiated and is used only through its
     * static tables.
     */
    private WifiLabels() {
    }
}
