/*
 * Contract for starting login or registration from a FragmentActivity, suspending until an
 * AuthResult is returned.
 */
package com.jalvolia.accountplatform.authentication

import androidx.fragment.app.FragmentActivity
import com.jalvolia.accountplatform.account.model.AuthResult

interface AuthFeature {
    suspend fun launchLogin(activity: FragmentActivity): AuthResult
    suspend fun launchRegistration(activity: FragmentActivity): AuthResult
}
