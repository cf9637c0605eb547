package com.jalvolia.accountplatform.results

import java.io.Serializable

/**
 * Serializable, so every field added to a subclass must also be serializable.
 */
abstract class APResult : Serializable {

    /**
     * Return a prefix constant joined to the class name with an underscore.
     */
    abstract fun result() : String

    companion object {
        const val AP_RESULT = "AP_RESULT"

        /**
         * Indicates last login attempt was a success
         */
        const val LOGIN_SUCCESS = "LOGIN_SUCCESS"

        /**
         * Indicates last login attempt failed, could be user went back
         * into the app or could be biometrics (face, etc)
         */
        const val LOGIN_ERROR = "LOGIN_ERROR"

        /**
         * A fixed id keeps serialized data readable after compatible class changes.
         */
        const val serialVersionUID: Long = 1L
    }
}
