package com.jalvolia.gaming.common.utils

import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import fe.a_2

/**
 * Initializes [GeoAppManager].
 */
internal class GeoAppManagerInitializer(
    private val geoAppManagerProvider: a_2<GeoAppManager>
) : () -> GeoAppManager {

    /**
     * GeoAppManager is fetched through get() on every call, not once at construction.
     */
    override fun invoke(): GeoAppManager {
        return geoAppManagerProvider.get()
    }
}
