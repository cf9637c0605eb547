/*
 * Gives the UI permission checks and the manager's lifecycle by passing each call unchanged to
 * MBPermissionsManager. The checks suspend and return the manager's result, and permissionEvents
 * republishes the manager's shared flow.
 */
package com.jalvolia.mobilebase.permissions.viewmodel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel

import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionType
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEvent
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEventWithType
import com.jalvolia.mobilebase.permissions.manager.MBPermissionsManager

import kotlinx.coroutines.flow.SharedFlow

class PermissionsAppManagerViewModel(
	private val permissionsManager: MBPermissionsManager
) : ViewModel() {

	/**
	 * Read once when the view model is built, so collectors see the same flow object as the
	 * manager's.
	 */
	val permissionEvents: SharedFlow<Map<Permission, PermissionEventWithType?>> = permissionsManager.permissionEvents

	/**
	 * A null permission is forwarded as is, and each permission in the returned map may have a
	 * null event.
	 */
	suspend fun accountPermissionCheck(
		permission: Permission? = null,
		activity: ComponentActivity,
		callOrigin: String
	): Map<Permission, PermissionEventWithType?> {
		return permissionsManager.accountPermissionCheck(
			permission,
			activity,
			callOrigin
		)
	}

	/**
	 * If parameters is omitted, an empty list is forwarded.
	 */
	suspend fun actionPermissionCheck(
		permission: Permission,
		permissionType: PermissionType,
		activity: ComponentActivity,
		callOrigin: String,
		parameters: List<String> = emptyList()
	): PermissionEvent {
		return permissionsManager.actionPermissionCheck(
			permission,
			permissionType,
			activity,
			callOrigin,
			parameters
		)
	}

	fun start(activity: ComponentActivity) {
		permissionsManager.start(activity)
	}

	fun stop() {
		permissionsManager.stop()
	}
}
