/*
 * Runs a suspending action between two snapshots of the permission claims in the current token. It
 * returns the action's result along with whether those claims changed.
 */
package com.jalvolia.accountplatformpermissionssdk.domain.usecase

import com.auth0.android.jwt.Claim
import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.accountplatformpermissionssdk.core.toPermissionName

internal class VerifyPermissionsChangedUseCase(private val getJWEUseCase: GetJWEUseCase) {

    data class ActionResult<T>(val result: T, val permissionsChanged: Boolean)

    private fun getJWTClaims(): Map<String, Claim>? {
        /**
         * Keeps only claims whose key matches some Permission's name. The result is null when no
         * token is available.
         */
        return getJWEUseCase()?.claims?.filterKeys { key ->
            Permission.values().any { permission ->
                permission.toPermissionName() == key
            }
        }?.toMap()
    }

    private fun Map<String, Claim>.isNotEqualTo(other: Map<String, Claim>): Boolean {
        // Claims are compared by their string values, so the same text under the same key counts
        // as unchanged.
        return this.size != other.size || this.any { (key, value) ->
            !other.containsKey(key) || other[key]?.asString() != value.asString()
        }
    }

    suspend operator fun <T> invoke(action: suspend () -> T): ActionResult<T> {
        val before = getJWTClaims()

        val result = action.invoke()

        val after = getJWTClaims()

        // If exactly one snapshot is null, that counts as a change; two null snapshots count as no
        // change.
        val permissionsChanged = if (before != null && after != null)
            before.isNotEqualTo(after) else before != after

        return ActionResult(result = result, permissionsChanged = permissionsChanged)
    }

    internal companion object {
        private const val TAG: String = "VerifyPermissionsChangedUseCase"
    }
}
