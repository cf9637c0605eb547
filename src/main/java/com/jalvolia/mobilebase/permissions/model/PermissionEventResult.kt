package com.jalvolia.mobilebase.permissions.model

/**
 * Defaults give status false with no error code or message.
 */
data class PermissionEventResult(
	val status: Boolean = false,
	val errorCode: String? = null,
	val errorMessage: String? = null
)
