/*
 * Deployment tiers; getBaseDomain registers one domain entry per tier.
 */
package com.jalvolia.accountplatform.core.model

enum class APEnvironment {
    PROD,
    PREPROD,
    TEST
}
