package com.jalvolia.accountplatform.contracts

import com.jalvolia.accountplatform.results.APResult

/**
 * A login attempt that ended without a session: it failed, or the service asks for more.
 */
abstract class LoginStatus : APResult() {

    override fun result(): String {
        return "${LOGIN_ERROR}_${javaClass.simpleName}"
    }

    companion object {
        const val serialVersionUID: Long = 1L
    }
}
