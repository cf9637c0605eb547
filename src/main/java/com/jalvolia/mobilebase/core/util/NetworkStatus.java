/*
 * Three connectivity states: connected, disconnected, and under maintenance.
 */
package com.jalvolia.mobilebase.core.util;

public enum NetworkStatus {
    CONNECTED,
    DISCONNECTED,
    UNDER_MAINTENANCE
}
