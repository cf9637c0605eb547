/*
 * Base for registration outcomes. Its result() gives REGISTRATION_SUCCESS_APRegistrationSuccess,
 * and subclasses keep the REG_SUCCESS prefix.
 */
package com.jalvolia.accountplatform.results

open class APRegistrationSuccess : APResult() {
    override fun result(): String {
        return "${REG_SUCCESS}_APRegistrationSuccess"
    }

    companion object {
        const val REG_SUCCESS = "REGISTRATION_SUCCESS"
        const val GEOLOCATION = "Geolocation"
    }
}
