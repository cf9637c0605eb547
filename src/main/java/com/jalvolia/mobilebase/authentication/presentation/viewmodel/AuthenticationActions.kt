/*
 * Declares the closed set of authentication actions dispatched through the redux Action type. Each
 * action can describe itself as a string-keyed map of Serializable values through toProps. The
 * base toProps records only the concrete class name. Subclasses add their own fields with map
 * addition, so their values win on any key clash.
 */
package com.jalvolia.mobilebase.authentication.presentation.viewmodel

import android.content.Intent
import com.jalvolia.accountplatform.logout.domain.model.LogoutType
import com.jalvolia.accountplatform.results.APFailure
import com.jalvolia.accountplatform.results.APResult
import com.jalvolia.mobilebase.authentication.domain.model.UserIdentity
import com.jalvolia.mobilebase.authentication.utils.APSDKEntryPoint
import com.jalvolia.mobilebase.authentication.utils.AuthExtras
import com.jalvolia.redux.Action
import java.io.Serializable

sealed interface AuthenticationActions : Action {
    /**
     * Uses the runtime class's simple name, so a LogOut action yields "Action" to "LogOut".
     */
    fun toProps(): Map<String, Serializable> {
        return mapOf("Action" to this::class.java.simpleName)
    }
    object FetchUserFromJWE : AuthenticationActions
    data class UpdateUser(val userIdentity: UserIdentity?) : AuthenticationActions
    data class ClearUserData(val isLogoutFailed: Boolean = false) : AuthenticationActions
    data class APError(val error: APFailure, val entryPoint: APSDKEntryPoint, val result: APResult?) : AuthenticationActions {
        override fun toProps(): Map<String, Serializable> {
            // Error and entry point are turned into strings for the map, and the nullable result
            // is carried but not reported.
            return super.toProps() + mapOf(
                "error" to "${error.error}",
                "entryPoint" to entryPoint.name
            )
        }
    }
    data class APResultReceived(val result: APResult?) : AuthenticationActions {
        override fun toProps(): Map<String, Serializable> {
            // A null result becomes the string "null" here instead of dropping the key.
            val data = "${result?.let { it::class.java.simpleName }}"
            return super.toProps() + mapOf("result" to data)
        }
    }
    data class LogOut(val logoutType: LogoutType) : AuthenticationActions {
        override fun toProps(): Map<String, Serializable> {
            val data: MutableMap<String, Serializable> = mutableMapOf(
                "logoutType" to logoutType.name
            )
            // Only a soft logout adds a reason key, taken from its reason's title.
            if (logoutType is LogoutType.Soft) {
                data["reason"] = (logoutType as LogoutType.Soft).reason.title
            }
            return super.toProps() + data
        }
    }
    /**
     * Carries lambdas, so equality compares function references, and toProps reports only the
     * class name.
     */
    data class OnLoginClicked(
        val onResult: (APResult) -> Unit = {},
        val loginLauncher: (Intent) -> Unit): AuthenticationActions
    data class StartSignupFlow(
        val signupLauncher: (Intent) -> Unit,
        val authExtras: AuthExtras): AuthenticationActions
}
