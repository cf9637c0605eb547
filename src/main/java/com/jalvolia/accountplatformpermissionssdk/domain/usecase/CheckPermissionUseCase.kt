/*
 * Answers permission checks from claims in the token that GetJWEUseCase reads on each call. A
 * missing token or claim counts as not allowed, so ALLOW checks fail and DENY checks pass.
 */
package com.jalvolia.accountplatformpermissionssdk.domain.usecase

import com.auth0.android.jwt.JWT
import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionType
import com.jalvolia.accountplatformpermissionssdk.core.toPermissionName

internal class CheckPermissionUseCase(
    private val getJWEUseCase: GetJWEUseCase
) {
    operator fun invoke(
        permission: Permission,
        permissionType: PermissionType = PermissionType.ALLOW,
        parameters: List<String> = listOf()
    ): Boolean {
        val jwe: JWT? = getJWEUseCase.invoke()
        // ALLOWED_POKER_ACTIONS holds a comma-separated list rather than a boolean, so it is
        // checked against the requested parameters and permissionType is ignored.
        if (Permission.ALLOWED_POKER_ACTIONS == permission) {
            val actions = jwe?.getClaim(permission.toPermissionName())?.asString()
            return hasAllParameters(parameters, actions?.split(","))
        } else {
            val isAllowed = jwe?.getClaim(permission.toPermissionName())?.asBoolean() ?: false
            // Returns whether the claim matches the requested type: a true claim with DENY gives
            // false, and a false claim with DENY gives true.
            return if (isAllowed) {
                permissionType == PermissionType.ALLOW
            } else {
                permissionType == PermissionType.DENY
            }
        }
    }

    private fun hasAllParameters(parameters: List<String>, actions: List<String>?): Boolean {
        // Empty parameters or a missing claim give false; otherwise every parameter must match
        // some listed action, ignoring case, so the claim "Bet,Fold" with ["bet"] gives true,
        // while ["bet","raise"] gives false.
        return if (parameters.isEmpty()) {
            false
        } else actions?.let { notNullActions ->
            actions.isNotEmpty()
                    && parameters.all { parameter -> notNullActions.any { possibleAction -> possibleAction.equals(parameter, ignoreCase = true) } }
        } ?: false
    }
}
