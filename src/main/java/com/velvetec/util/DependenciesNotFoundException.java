package com.velvetec.util;

import android.os.Build;

/**
 * Platform-level checks of the device readers: each tells whether the platform API a reader needs
 * is present on this device.
 */
public final class DependenciesNotFoundException {
    private DependenciesNotFoundException() {
    }

    /** Settings.Global (API 17). */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /** UserManager user checks such as isSystemUser (API 23). */
    public static boolean isAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** UserManager.isManagedProfile (API 30). */
    public static boolean isProfileCheckEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** Configuration.uiMode and densityDpi (API 17). */
    public static boolean isConfigurationSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /** Resources.getSystem().getIdentifier lookups of system resources (API 17). */
    public static boolean isResourceLookupSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }
}
