package com.jalvolia.mobilebase.common.startup

/**
 * Mobilebase-owned startup feature flags.
 */
enum class MobileBaseStartupFeatureFlag {
    /**
     * This is the only entry, so an exhaustive when over this enum needs just this case.
     */
    ENABLE_FRAME_RATE_TRACKER
}
