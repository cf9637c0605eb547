/*
 * Implements UserService with fixed values: every read gives an anonymous user with visitorId
 * "tempid", authentication reads false, and token refresh returns AuthToken.EMPTY.
 */
package com.jalvolia.accountplatform.user.service

import com.jalvolia.accountplatform.account.model.AuthResult
import com.jalvolia.accountplatform.account.model.AuthToken
import com.jalvolia.accountplatform.user.model.DKUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class DefaultUserService : UserService {
    /**
     * A new AnonymousUser is built on each read, but data-class equality makes successive reads
     * compare equal.
     */
    override val user: DKUser
        get() = DKUser.AnonymousUser(visitorId = "tempid")
    /**
     * Each read builds a new flow that emits one anonymous user and then completes.
     */
    override val userFlow: Flow<DKUser>
        get() {
            val user = DKUser.AnonymousUser(visitorId = "tempid")
            return flowOf(user)
        }
    override val isAuthenticated: Boolean
        get() = false
    override val isAuthenticatedFlow: Flow<Boolean>
        get() = flowOf(false)

    override fun refreshToken(): AuthToken {
        return AuthToken.EMPTY
    }

    override fun updateUser(result: AuthResult) {
        TODO("Not Implemented Yet")
    }
}
