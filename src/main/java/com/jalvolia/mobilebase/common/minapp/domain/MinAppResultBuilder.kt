/*
 * Creates either result with the source given once at construction, so callers pass only the data
 * for their case.
 */
package com.jalvolia.mobilebase.common.minapp.domain

import com.jalvolia.mobilebase.common.minapp.ui.MinAppUI

class MinAppResultBuilder(
    private val source: String,
) {
    fun noUpgradeRequired() = MinAppResult.NoUpgradeRequired(source)

    fun upgradeRequired(
        ui: MinAppUI,
        currentVersion: Int,
        expectedVersion: Int,
    ) = MinAppResult.UpgradeRequired(
        ui,
        currentVersion,
        expectedVersion,
        source,
    )
}
