/*
 * Carries the single flag for whether the UI shows load states.
 */
package com.jalvolia.marketingplatformsdk.promotion

data class LoadBehavior(
    val showLoadState: Boolean
)
