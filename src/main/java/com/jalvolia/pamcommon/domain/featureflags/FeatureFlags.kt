/*
 * Contract for asking whether a named feature is switched on.
 */
package com.jalvolia.pamcommon.domain.featureflags

interface FeatureFlags {
    fun isEnabled(name: String): Boolean
}
