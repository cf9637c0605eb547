/*
 * Bundles the restrictions and permission for a corrective action with the activity and the
 * gaming-session and geolocation managers.
 */
package com.jalvolia.accountplatformpermissionssdk.domain.model

import androidx.activity.ComponentActivity

import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.accountplatformpermissionssdk.managers.PermissionsCreateGamingSessionManager
import com.jalvolia.accountplatformpermissionssdk.managers.PermissionsGeolocationManager

/**
 * Generated equals and hashCode cover all seven fields, including the activity and managers;
 * parameters default to an empty list and isActionCheck to false.
 */
data class CorrectiveActionRequest(
    val restrictions: List<Restriction>,
    val permission: Permission,
    val activity: ComponentActivity,
    val permissionsCreateGamingSessionManager: PermissionsCreateGamingSessionManager,
    val permissionsGeolocationManager: PermissionsGeolocationManager,
    val parameters: List<String> = emptyList(),
    val isActionCheck: Boolean = false,
)
