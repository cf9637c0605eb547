/*
 * Two-state on/off switch for jurisdictional compliance, with no string keys.
 */
package com.jalvolia.accountplatform

enum class JurisdictionalCompliance {
    ENABLED,
    DISABLED
}
