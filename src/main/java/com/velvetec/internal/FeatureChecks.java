/*
 * Four stateless static checks, each of which returns true on every call.
 */
package com.velvetec.internal;

public final class FeatureChecks {
    public static boolean isSupported() {
        return true;
    }

    public static boolean isEnabled() {
        return true;
    }

    public static boolean isReady() {
        return true;
    }

    public static boolean isValid() {
        return true;
    }
}
