package com.jalvolia.mobilebase.permissions.manager

import androidx.activity.ComponentActivity

import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionType
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEvent
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEventWithType
import com.jalvolia.mobilebase.permissions.model.PermissionEventResult

import kotlinx.coroutines.flow.SharedFlow

/**
 * Wraps the permissions SDK. Call start with an activity before running checks, and call stop when
 * finished.
 */
interface MBPermissionsManager {

    /**
     * Get all flows of [PermissionType] [PermissionEvent]s
     */
    val permissionEvents: SharedFlow<Map<Permission, PermissionEventWithType>>

    /**
     * Get all flows of [Permission] pick from primary [PermissionType]
     */
    val primaryPermissionResultFlow: SharedFlow<PermissionEventResult>

    /**
     * Any corrective actions needed create listener to find out by returning permissionType List.
     *
     * @param permission can be single [Permission] (optional)
     *
     * @return map of all [Permission] and their [PermissionEventWithType]
     */
    suspend fun accountPermissionCheck(
        permission: Permission? = null,
        activity: ComponentActivity,
        callOrigin: String,
    ): Map<Permission, PermissionEventWithType>

    /**
     * Checks one permission for one permission type. The parameters list defaults to empty and may
     * also be passed as null.
     */
    suspend fun actionPermissionCheck(
        permission: Permission,
        permissionType: PermissionType,
        activity: ComponentActivity,
        callOrigin: String,
        parameters: List<String>? = emptyList(),
    ): PermissionEvent

    /**
     * Start using the permissions manager.
     */
    fun start(activity: ComponentActivity)

    /**
     * Stop using the permissions manager.
     */
    fun stop()
}
