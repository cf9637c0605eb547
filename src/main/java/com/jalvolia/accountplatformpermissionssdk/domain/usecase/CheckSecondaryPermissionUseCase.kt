/*
 * Runs an optional extra permission check and records its outcome. With shouldShowUI the check is
 * delegated to AccountPermissionCheckUseCase. Without it, the token is checked silently through
 * CheckPermissionUseCase with the default ALLOW type. The resulting event is tracked as an Extra
 * success or failure under the given call origin.
 */
package com.jalvolia.accountplatformpermissionssdk.domain.usecase

import androidx.activity.ComponentActivity
import com.jalvolia.accountplatformpermissionssdk.analytics.PermissionsAnalyticsBuilder
import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEvent
import com.jalvolia.tracking.TrackingManager

internal class CheckSecondaryPermissionUseCase(
    private val checkPermissionUseCase: CheckPermissionUseCase,
    private val accountPermissionCheckUseCase: AccountPermissionCheckUseCase,
    private val trackingManager: TrackingManager
) {
    suspend operator fun invoke(
        permission: Permission?,
        activity: ComponentActivity,
        callOrigin: String,
        shouldShowUI: Boolean
    ): PermissionEvent? {
        val permissionsEvent = getSecondaryPermissionEvent(permission, activity, callOrigin, shouldShowUI)

        // A null event is returned without being tracked, and any event that is not Success is
        // tracked under the failure name.
        permissionsEvent?.let { notNullEvent ->
            val permissionName = if (notNullEvent is PermissionEvent.Success) "ActionPermissionsCheck-Extra_Success" else "ActionPermissionsCheck-Extra_Failure"
            trackingManager.trackEvent(PermissionsAnalyticsBuilder.buildPermissionCheckEvent(permissionName, callOrigin, permission))
        }

        return permissionsEvent
    }

    private suspend fun getSecondaryPermissionEvent(permission: Permission?, activity: ComponentActivity, callOrigin: String, shouldShowUI: Boolean): PermissionEvent? {
        return if (permission != null) {
            if (shouldShowUI) {
                accountPermissionCheckUseCase(permission = permission, activity = activity, callOrigin = callOrigin)
            } else {
                // The silent path shows no UI and reports a missing permission as a Failure with a
                // fixed message.
                if (checkPermissionUseCase(permission = permission)) {
                    PermissionEvent.Success(false)
                } else {
                    PermissionEvent.Failure("Permission not present")
                }
            }
        } else {
            null
        }
    }
}
