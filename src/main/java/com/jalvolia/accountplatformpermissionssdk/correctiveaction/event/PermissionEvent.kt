package com.jalvolia.accountplatformpermissionssdk.correctiveaction.event

import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import java.io.Serializable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * Sealed class representing the possible permission events.
 */
sealed class PermissionEvent(val name: String) : Serializable {
    /**
     * Each subtype passes a fixed name literal, so renaming a class leaves name unchanged. The
     * base is Serializable, so new fields must be serializable too.
     */
    data class Success(val correctiveActionsNeeded: Boolean) : PermissionEvent("Success")
    data class Failure(val message: String? = null) : PermissionEvent("Failure")
    data class UserCancelled(val message: String? = null) : PermissionEvent("UserCancelled")
    /**
     * Unlike Failure and UserCancelled, the message is required here.
     */
    data class WebviewFailure(val message: String) : PermissionEvent("WebviewFailure")
    /**
     * Same fields as NetworkError; only the subtype and name tell them apart. exceptionType is
     * empty when omitted.
     */
    data class InternalError(
        val message: String,
        val stackTrace: String,
        val exceptionType: String = ""
    ) : PermissionEvent("InternalError")
    data class NetworkError(
        val message: String,
        val stackTrace: String,
        val exceptionType: String = ""
    ) : PermissionEvent("NetworkError")
}

/**
 * Returns a [Flow] of the [PermissionEventWithType] stored for the specified [permission].
 * Maps without an entry for [permission] are skipped.
 */
fun Flow<Map<Permission, PermissionEventWithType>>.filterByPermission(permission: Permission): Flow<PermissionEventWithType> =
    mapNotNull { map ->
        map.entries.firstOrNull { it.key == permission }?.value
    }

/**
 * Returns a [Flow] of the first [PermissionEventWithType] marked as primary in each map.
 * Maps without a primary entry are skipped.
 */
fun Flow<Map<Permission, PermissionEventWithType>>.primaryPermissionEvents(): Flow<PermissionEventWithType> =
    mapNotNull { map ->
        map.entries.firstOrNull { it.value.isPrimary }?.value
    }
