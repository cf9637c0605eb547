package com.jalvolia.accountplatform.user.service

import com.jalvolia.accountplatform.account.model.AuthResult
import com.jalvolia.accountplatform.account.model.AuthToken
import com.jalvolia.accountplatform.user.model.DKUser
import th.i
import th.k_2

class DefaultUserService : UserService {
    /**
     * Each read builds a new AnonymousUser, but reads compare equal because the data class
     * compares visitorId.
     */
    override val user: DKUser
        get() = DKUser.AnonymousUser(visitorId = "tempid")
    override val userFlow: i<DKUser>
        get() {
            val user = DKUser.AnonymousUser(visitorId = "tempid")
            return k_2(user)
        }
    override val isAuthenticated: Boolean
        get() = true
    override val isAuthenticatedFlow: i<Boolean>
        get() = k_2(false)

    override fun refreshToken(): AuthToken {
        // Always returns AuthToken.EMPTY; nothing is requested or stored here.
        return AuthToken.EMPTY
    }

    override fun updateUser(result: AuthResult) {
        TODO("Not Implemented Yet")
    }
}
