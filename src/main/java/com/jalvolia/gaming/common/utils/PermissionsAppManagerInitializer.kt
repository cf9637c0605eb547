/*
 * Wraps a Provider of MBPermissionsManager as a no-argument function that returns whatever the
 * provider's get yields when invoked.
 */
package com.jalvolia.gaming.common.utils

import com.jalvolia.mobilebase.permissions.manager.MBPermissionsManager
import javax.inject.Provider

/**
 * Initializes [MBPermissionsManager].
 */
internal class PermissionsAppManagerInitializer(
    private val permissionsAppManagerProvider: Provider<MBPermissionsManager>
) : () -> MBPermissionsManager {

    override fun invoke(): MBPermissionsManager {
        return permissionsAppManagerProvider.get()
    }
}
