/*
 * Defines the closed set of actions the account platform store can receive: finishing with a
 * result, showing a registration dialog, opening attestation, toggling the auth-session flag,
 * recording registration or login, and resetting state.
 */
package com.jalvolia.accountplatform

import android.content.Intent
import com.jalvolia.accountplatform.util.APLoginType
import com.jalvolia.redux.Action
import java.net.HttpCookie

/**
 * The interface for all actions for A/P.
 */
sealed interface AccountPlatformAction : Action {

    /**
     * By default the activity is finished, no data intent is returned, and the result is not
     * treated as post-account-creation.
     */
    data class SetResult(
        val resultCode: Int,
        val data: Intent? = null,
        val finishActivity: Boolean = true,
        val isPostAccountCreation: Boolean = false
    ) : AccountPlatformAction

    data class ShowRegistrationDialog(
        val isPostAccountCreation: Boolean,
        val resultIntent: Intent
    ) : AccountPlatformAction

    object OpenAttestation : AccountPlatformAction

    /**
     * Updates when a session has started to avoid duplicates.
     */
    data class UpdateAuthSessionState(
        val isRunning: Boolean
    ) : AccountPlatformAction

    object RecordRegistration : AccountPlatformAction
    data class RecordLogin(val apLoginType: APLoginType, val cookies: List<HttpCookie>) : AccountPlatformAction
    /**
     * Object actions carry no payload, so every dispatch of one is equal to every other.
     */
    object ResetState : AccountPlatformAction
}
