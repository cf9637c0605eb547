/*
 * Cancellation result, reported by result() as LOGIN_ERROR_UserCancelled.
 */
package com.jalvolia.accountplatform.results

/**
 * User has cancelled
 */
class UserCancelled : APResult() {
    override fun result(): String {
        return "${LOGIN_ERROR}_UserCancelled"
    }
}
