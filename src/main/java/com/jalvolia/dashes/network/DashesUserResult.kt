/*
 * The outcome of one user fetch, in four variants that each carry the network call's duration: a
 * user on success, an unauthorized reply, a transform failure message, or an error with a nullable
 * code, a type and a message.
 */
package com.jalvolia.dashes.network

import com.jalvolia.dashes.model.DashesUser

sealed interface DashesUserResult {
    // duration of network call
    val requestDurationMs: Long

    data class Success(
        val dashesUser: DashesUser,
        override val requestDurationMs: Long
    ) : DashesUserResult

    data class Unauthorized(
        override val requestDurationMs: Long
    ) : DashesUserResult

    data class TransformFailed(
        val failureMessage: String,
        override val requestDurationMs: Long
    ) : DashesUserResult

    data class Error(
        val errorCode: Int?,
        val errorType: String,
        val errorMessage: String,
        override val requestDurationMs: Long
    ) : DashesUserResult
}
