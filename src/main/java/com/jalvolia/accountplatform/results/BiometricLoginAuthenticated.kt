package com.jalvolia.accountplatform.results

/**
 * User successfully logged in using biometrics
 * @param cookies - list of cookies to use
 */
class BiometricLoginAuthenticated(val cookies : List<String>) : APResult() {

    /**
     * Cookies come as a list here, unlike the single string in LoginAuthenticated.
     */
    override fun result(): String {
        return "${LOGIN_SUCCESS}_BiometricLoginAuthenticated"
    }

    companion object {
        const val serialVersionUID: Long = 1L
    }
}
