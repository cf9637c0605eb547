/*
 * Exposes an IGeoErrorManager as an Android ViewModel by delegating every interface member to the
 * wrapped manager, so screens keep troubleshooter content and loader state with ViewModel
 * lifetime.
 */
package com.jalvolia.mobilebase.common.geolocation.troubleshooter.viewmodel

import androidx.lifecycle.ViewModel
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.GeoErrorLoaderState
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.IGeoErrorManager
import com.jalvolia.mobilebase.common.troubleshooter.ui.builder.TroubleShooterBuilder
import kotlinx.coroutines.flow.StateFlow

/** ViewModel wrapper that delegates to an IGeoErrorManager */
class GeoErrorViewModel(
    private val geoErrorManager: IGeoErrorManager
) : IGeoErrorManager by geoErrorManager, ViewModel() {
    /**
     * Both flows are read from the manager once at construction rather than on each access, so
     * this view model keeps those instances.
     */
    override val content: StateFlow<TroubleShooterBuilder?>? = geoErrorManager.content
    override val loaderState: StateFlow<GeoErrorLoaderState> = geoErrorManager.loaderState
}
