/*
 * Declares the contract for reading the current user and authentication state, both as single
 * values and as flows, plus token refresh and updating from an AuthResult.
 */
package com.jalvolia.accountplatform.user.service

import com.jalvolia.accountplatform.account.model.AuthResult
import com.jalvolia.accountplatform.account.model.AuthToken
import com.jalvolia.accountplatform.user.model.DKUser
import kotlinx.coroutines.flow.Flow

interface UserService {

    val user: DKUser

    val userFlow: Flow<DKUser>

    val isAuthenticated: Boolean

    val isAuthenticatedFlow: Flow<Boolean>

    fun refreshToken(): AuthToken

    fun updateUser(result: AuthResult)

}
