/*
 * Wraps the SDK PermissionsManager. Checks, start, stop and the event map are forwarded unchanged,
 * while a background collector turns primary permission events into PermissionEventResult values.
 * The collector is launched on Dispatchers.IO when the object is built, and it runs apart from
 * start and stop. Results go into a one-slot replaying shared flow, which callers read through
 * primaryPermissionResultFlow.
 */
package com.jalvolia.mobilebase.permissions.manager

import androidx.activity.ComponentActivity

import com.jalvolia.accountplatformpermissionssdk.PermissionsManager
import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionType
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEvent
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEventWithType
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.primaryPermissionEvents
import com.jalvolia.mobilebase.permissions.model.PermissionEventResult

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

internal class PermissionsAppManager(
    private val permissionsManager: PermissionsManager
) : MBPermissionsManager {
    /**
     * With replay = 1, late subscribers get the latest result. With DROP_OLDEST, emit never
     * suspends, and a newer result overwrites one that has not been read.
     */
    internal val permissionEventResult =
        MutableSharedFlow<PermissionEventResult>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    override val primaryPermissionResultFlow = permissionEventResult.asSharedFlow()

    init {
        // Forward primary permission events as results, skipping successes that need no corrective action
        CoroutineScope(Dispatchers.IO).launch {
            // permissionEvents is a getter with no backing field, so reading it here, above its
            // declaration, goes straight to the permissionsManager that is already set.
            this@PermissionsAppManager.permissionEvents.primaryPermissionEvents().collect {
                    event ->
                println("## Event Change primaryPermissionEvents")
                val permissionEvent = event.event
                when (permissionEvent) {
                    is PermissionEvent.Success -> {
                        // A Success with correctiveActionsNeeded true is still emitted, and
                        // handleResult maps it to pass = true with no label.
                        if (!permissionEvent.correctiveActionsNeeded) {
                            // No corrective action needed, nothing to emit
                        } else {
                            val result =
                                PermissionResultHelper.handleResult(permissionEvent = permissionEvent)
                            permissionEventResult.emit(result)
                        }
                    }
                    else -> {
                        // Every event that is not a Success is emitted as its mapped result.
                        val result =
                            PermissionResultHelper.handleResult(permissionEvent = permissionEvent)
                        permissionEventResult.emit(result)
                    }
                }
            }
        }
    }

    override suspend fun accountPermissionCheck(
        permission: Permission?,
        activity: ComponentActivity,
        callOrigin: String
    ): Map<Permission, PermissionEventWithType> =
        permissionsManager.accountPermissionCheck(permission, activity = activity, callOrigin = callOrigin)

    override suspend fun actionPermissionCheck(
        permission: Permission,
        permissionType: PermissionType,
        activity: ComponentActivity,
        callOrigin: String,
        parameters: List<String>?
    ): PermissionEvent {
        // A null parameters list is passed to the SDK as an empty list. The interface default
        // already gives an empty list when the argument is left out.
        return permissionsManager.actionPermissionCheck(
            permission,
            permissionType,
            activity,
            callOrigin,
            parameters ?: emptyList()
        )
    }

    /**
     * Read from the SDK on each access rather than cached.
     */
    override val permissionEvents
        get() = permissionsManager.permissionEvents

    override fun start(activity: ComponentActivity) {
        permissionsManager.start(activity)
    }

    override fun stop() {
        permissionsManager.stop()
    }
}
