package com.jalvolia.accountplatform.results

/**
 * User registered and is logged in
 */
class RegistrationAuthenticated(val url: String, val cookies: String) : APRegistrationSuccess() {

    /**
     * Carries url and cookies like LoginAuthenticated, but has no biometrics flag.
     */
    override fun result(): String {
        return "${REG_SUCCESS}_RegistrationAuthenticated"
    }
}
