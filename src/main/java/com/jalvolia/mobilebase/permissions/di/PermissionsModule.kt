/*
 * Builds the permissions objects: a new SDK PermissionsManager, and an MBPermissionsManager that
 * wraps a given one in PermissionsAppManager.
 */
package com.jalvolia.mobilebase.permissions.di

import com.jalvolia.accountplatformpermissionssdk.PermissionsManager
import com.jalvolia.mobilebase.permissions.manager.MBPermissionsManager
import com.jalvolia.mobilebase.permissions.manager.PermissionsAppManager

class PermissionsModule {

    /**
     * Each call builds a new wrapper, so each one starts its own event collector.
     */
    fun provideMBPermissionsManager(
        permissionsManager: PermissionsManager
    ): MBPermissionsManager {
        return PermissionsAppManager(permissionsManager)
    }

    fun providePermissionsManager(): PermissionsManager {
        return PermissionsManager()
    }
}
