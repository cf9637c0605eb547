package com.jalvolia.accountplatform.results

/**
 * Normal login failure, as opposed to a biometric authentication failure.
 */
class LoginFailure() : APResult() {

    /**
     * Carries no data. The LOGIN_ERROR prefix groups it with the biometric failure and
     * UserCancelled.
     */
    override fun result(): String {
        return "${LOGIN_ERROR}_LoginFailure"
    }

    companion object {
        const val serialVersionUID: Long = 1L
    }
}
