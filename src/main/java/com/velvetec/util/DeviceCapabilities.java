package com.velvetec.util;

import android.os.Build;

/** Which memory and storage readings the platform offers. */
public final class DeviceCapabilities {
    private DeviceCapabilities() {
    }

    /** ActivityManager.MemoryInfo.totalMem (API 16). */
    public static boolean hasTotalMemory() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /** StorageStatsManager (API 26). */
    public static boolean hasStorageStats() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
