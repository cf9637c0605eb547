/*
 * States a user repository publishes: logged out, awaiting a request, or a fetched user or failed
 * request, each stamped with a time.
 */
package com.jalvolia.dashes.repository

import com.jalvolia.dashes.exception.DashesUserException
import com.jalvolia.dashes.model.DashesUser

sealed interface DashesUserStatus {
	object LoggedOut : DashesUserStatus
	data class UserAvailable(
		val dashesUser: DashesUser,
		val timestamp: Long
	) : DashesUserStatus

	data class RequestFailed(
		val reason: DashesUserException,
		val timestamp: Long
	) : DashesUserStatus

	object AwaitingRequest : DashesUserStatus
}
