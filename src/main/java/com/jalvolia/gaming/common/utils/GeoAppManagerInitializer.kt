/*
 * Wraps a Provider of GeoAppManager as a no-argument function; invoking it calls the provider's
 * get and returns that result.
 */
package com.jalvolia.gaming.common.utils

import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import javax.inject.Provider

/**
 * Initializes [GeoAppManager].
 */
internal class GeoAppManagerInitializer(
    private val geoAppManagerProvider: Provider<GeoAppManager>
) : () -> GeoAppManager {

    override fun invoke(): GeoAppManager {
        return geoAppManagerProvider.get()
    }
}
