package com.velvetec.util;

import android.os.Build;

/** Which WifiInfo getters the platform offers. */
public final class SdkCheck {
    private SdkCheck() {
    }

    /** getTxLinkSpeedMbps, getRxLinkSpeedMbps and getPasspointFqdn (API 29). */
    public static boolean hasLinkSpeedDetails() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** getWifiStandard (API 30). */
    public static boolean hasWifiStandard() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** getCurrentSecurityType (API 31). */
    public static boolean hasSecurityType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    /** getApMldMacAddress and getApMloLinkId (API 33). */
    public static boolean hasMultiLinkInfo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
