/*
 * Holds the latest min-app check result, the brand theme and one tracker built from the given
 * coordinator, so that all consumers share them.
 */
package com.jalvolia.mobilebase.common.minapp.providers

import com.jalvolia.app.theme.BrandTheme
import com.jalvolia.app.theme.jalvoLiaTheme
import com.jalvolia.mobilebase.common.minapp.domain.MinAppResult
import com.jalvolia.mobilebase.common.minapp.trackers.MinAppTracker
import com.jalvolia.tracking.TrackingCoordinator

class MinAppDataProvider(trackingCoordinator: TrackingCoordinator) {
    /**
     * Null until setResult is first called, and only this class can assign it.
     */
    var data: MinAppResult? = null
        private set
    var theme: BrandTheme = jalvoLiaTheme
    val tracker = MinAppTracker(trackingCoordinator)

    fun setResult(result: MinAppResult) {
        data = result
    }
}
