/*
 * Implements AuthFeature's login and registration launches for a FragmentActivity.
 */
package com.jalvolia.accountplatform.authentication

import androidx.fragment.app.FragmentActivity
import com.jalvolia.accountplatform.account.model.AuthResult

class DefaultAuthFeature : AuthFeature {
    override suspend fun launchLogin(activity: FragmentActivity): AuthResult {
        TODO("Not yet implemented")
    }

    override suspend fun launchRegistration(activity: FragmentActivity): AuthResult {
        TODO("Not yet implemented")
    }
}
