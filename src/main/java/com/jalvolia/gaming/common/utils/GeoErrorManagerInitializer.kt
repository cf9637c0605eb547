package com.jalvolia.gaming.common.utils

import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.IGeoErrorManager
import fe.a_2

/**
 * Initializes [IGeoErrorManager].
 */
internal class GeoErrorManagerInitializer(
    private val geoErrorManagerProvider: a_2<IGeoErrorManager>
) : () -> IGeoErrorManager {

    /**
     * The provider is kept unresolved until invoke, and each call goes through get() again.
     */
    override fun invoke(): IGeoErrorManager {
        return geoErrorManagerProvider.get()
    }
}
