/*
 * Declares the login and signup entry points for the account platform SDK: login returns a flow of
 * LoginResult values, while signup returns an Intent directly, and setActivity hands an Activity
 * to the implementation.
 */
package com.jalvolia.mobilebase.authentication.domain.repository

import android.app.Activity
import android.content.Intent
import com.jalvolia.accountplatform.core.model.DKOperator
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.authentication.domain.model.LoginResult
import com.jalvolia.mobilebase.authentication.utils.AuthExtras
import kotlinx.coroutines.flow.Flow

public interface AuthenticationRepository {
    public abstract fun setActivity(activity: Activity): Unit

    public fun apSDKLogin(
        appHost: DKMobileBaseAppHost,
        operator: DKOperator,
    ): Flow<LoginResult>

    public fun getSignupIntent(
        appHost: DKMobileBaseAppHost,
        operator: DKOperator,
        authExtras: AuthExtras,
    ): Intent
}
