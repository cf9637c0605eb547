/*
 * Registration request whose result() carries the LOGIN_SUCCESS prefix, giving
 * LOGIN_SUCCESS_RegistrationRequested.
 */
package com.jalvolia.accountplatform.results

/**
 * User wants to register
 */
class RegistrationRequested() : APResult() {

    override fun result(): String {
        return "${LOGIN_SUCCESS}_RegistrationRequested"
    }

    companion object {
        const val serialVersionUID: Long = 1L
    }
}
