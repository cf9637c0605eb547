package com.jalvolia.accountplatform.results

/**
 * User successfully logged in
 * @param cookies - string of cookies to use
 */
class LoginAuthenticated(
    val url: String,
    val cookies : String,
    val wasBiometricsPossible: Boolean = false
) : APResult() {

    /**
     * wasBiometricsPossible defaults to false, so callers that omit it report no biometric option.
     */
    override fun result(): String {
        return "${LOGIN_SUCCESS}_LoginAuthenticated"
    }

    companion object {
        const val serialVersionUID: Long = 1L
    }
}
