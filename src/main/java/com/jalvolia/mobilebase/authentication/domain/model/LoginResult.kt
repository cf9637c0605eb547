package com.jalvolia.mobilebase.authentication.domain.model

import android.content.Intent
import com.jalvolia.accountplatform.results.APResult

/**
 * Represents the result of a login (either initiation or completion)
 */
public sealed class LoginResult {
    /**
     * Represents an [Intent] to redirect the users to login
     */
    public data class InitiateLogin(val intent: Intent) : LoginResult()

    /**
     * Represents an [APResult] result from the login operation
     */
    public data class LoginCompleted(val result: APResult) : LoginResult()
}
