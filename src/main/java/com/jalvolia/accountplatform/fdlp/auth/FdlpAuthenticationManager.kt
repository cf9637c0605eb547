package com.jalvolia.accountplatform.fdlp.auth

import com.jalvolia.accountplatform.fdlp.auth.domain.model.LoginResult
import kotlinx.coroutines.flow.Flow

/**
 * Login and sign-up both emit LoginResult, so one collector can handle either flow the same way.
 */
public interface FdlpAuthenticationManager {

    /**
     * Logs in an existing customer.
     *
     * @return A [Flow] of [LoginResult].
     */
    public fun login(): Flow<LoginResult>

    /**
     * Signs up a new customer.
     *
     * @return A [Flow] of [LoginResult].
     */
    public fun signUp(): Flow<LoginResult>
}
