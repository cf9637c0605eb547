package com.jalvolia.gaming.common.utils

import com.jalvolia.mobilebase.permissions.manager.MBPermissionsManager
import fe.a_2

/**
 * Initializes [MBPermissionsManager].
 */
internal class PermissionsAppManagerInitializer(
    private val permissionsAppManagerProvider: a_2<MBPermissionsManager>
) : () -> MBPermissionsManager {

    /**
     * Constructing this does not obtain the permissions manager; only invoke calls get() on the
     * provider.
     */
    override fun invoke(): MBPermissionsManager {
        return permissionsAppManagerProvider.get()
    }
}
