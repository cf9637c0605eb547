package com.jalvolia.mobilebase.observability

/**
 * List of feature flags defined for the Observability SDK
 */
enum class FeatureFlag {
    /**
     * All five are enabled by default in DkObservability's enabledFeatures.
     */
    ANR_TRACKING,
    NAVIGATION_TRACKING,
    FIREBASE_ANALYTICS,
    NETWORK_CONNECTIVITY_TRACKING,
    COOKIE_TRACKING
}
