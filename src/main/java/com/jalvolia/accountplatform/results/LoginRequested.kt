/*
 * Login request typed as registration success, reporting REGISTRATION_SUCCESS_LoginRequested.
 */
package com.jalvolia.accountplatform.results

/**
 * Generic login request event.
 */
class LoginRequested() : APRegistrationSuccess() {

    override fun result(): String {
        return "${REG_SUCCESS}_LoginRequested"
    }
}
