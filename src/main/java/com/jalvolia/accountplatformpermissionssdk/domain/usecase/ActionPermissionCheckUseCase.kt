/*
 * Handles permission checks started from an action. The configured primary and secondary
 * permissions are checked directly, without JWE fetching or corrective actions, and the outcome is
 * tracked as an entry success or failure. Every other permission goes to
 * AccountPermissionCheckUseCase with isActionCheck set to true, and that use case does its own
 * tracking.
 */
package com.jalvolia.accountplatformpermissionssdk.domain.usecase

import androidx.activity.ComponentActivity

import com.jalvolia.accountplatformpermissionssdk.PermissionConfiguration
import com.jalvolia.accountplatformpermissionssdk.analytics.PermissionsAnalyticsBuilder
import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionType
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEvent
import com.jalvolia.tracking.TrackingManager

internal class ActionPermissionCheckUseCase(
    private val checkPermissionUseCase: CheckPermissionUseCase,
    private val permissionConfiguration: PermissionConfiguration,
    private val accountPermissionCheckUseCase: AccountPermissionCheckUseCase,
    private val trackingManager: TrackingManager,
) {
    suspend fun invoke(
        permission: Permission,
        permissionType: PermissionType,
        activity: ComponentActivity,
        callOrigin: String,
        parameters: List<String> = emptyList(),
    ): PermissionEvent {
        // For these two permissions a failed check returns Failure at once, so no
        // corrective-action UI is ever shown on this path.
        if (permission == permissionConfiguration.primaryPermission ||
            permission == permissionConfiguration.secondaryPermission
        ) {
            val result = if (checkPermissionUseCase.invoke(permission, permissionType, parameters)) {
                PermissionEvent.Success(correctiveActionsNeeded = false)
            } else {
                PermissionEvent.Failure("No Primary or Secondary Permission")
            }

            // Tracking happens only on this direct path, because the delegated path tracks its own
            // outcome event.
            PermissionsAnalyticsBuilder.buildPermissionCheckEvent(
                flowLocation = when (result) {
                    is PermissionEvent.Success -> {
                        "ActionPermissionsCheck-Entry_Success"
                    }
                    else -> "ActionPermissionsCheck-Entry_Failure"
                },
                callOrigin = callOrigin,
                permission = permission,
            ).also {
                trackingManager.trackEvent(it)
            }

            return result
        } else {
            // Passing isActionCheck = true marks the corrective action request as coming from an
            // action check.
            return accountPermissionCheckUseCase.invoke(
                permission,
                permissionType,
                activity,
                callOrigin,
                parameters,
                isActionCheck = true,
            )
        }
    }
}
