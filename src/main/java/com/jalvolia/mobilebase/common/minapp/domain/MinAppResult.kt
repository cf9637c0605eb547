/*
 * Models a minimum-version check outcome as either upgrade required, carrying the UI and both
 * versions, or not required. Each result holds a fixed name and a source.
 */
package com.jalvolia.mobilebase.common.minapp.domain

import com.jalvolia.mobilebase.common.minapp.ui.MinAppUI

sealed class MinAppResult(val name: String, val source: String) {
    class UpgradeRequired(
        val ui: MinAppUI,
        val currentVersion: Int,
        val expectedVersion: Int,
        source: String,
    ) : MinAppResult("UpgradeRequired", source)
    class NoUpgradeRequired(source: String) : MinAppResult("NoUpgradeRequired", source)
}
