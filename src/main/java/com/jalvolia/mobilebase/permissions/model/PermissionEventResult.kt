/*
 * Outcome record whose pass flag defaults to false, with optional event and error strings.
 */
package com.jalvolia.mobilebase.permissions.model

data class PermissionEventResult(
	val pass: Boolean = false,
	val permissionEvent: String? = null,
	val errorMessage: String? = null
)
