/*
 * Exposes a Provider of IGeoErrorManager as a no-argument function, putting off the provider
 * lookup until the function is invoked.
 */
package com.jalvolia.gaming.common.utils

import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.IGeoErrorManager
import javax.inject.Provider

/**
 * Initializes [IGeoErrorManager].
 */
internal class GeoErrorManagerInitializer(
    private val geoErrorManagerProvider: Provider<IGeoErrorManager>
) : () -> IGeoErrorManager {

    override fun invoke(): IGeoErrorManager {
        return geoErrorManagerProvider.get()
    }
}
