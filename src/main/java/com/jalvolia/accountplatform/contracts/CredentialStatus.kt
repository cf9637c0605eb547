package com.jalvolia.accountplatform.contracts

import java.io.Serializable

/**
 * A class which contains info about the status of credential recognition
 */
open class CredentialStatus : Serializable {
    /**
     * Open so that subclasses such as Unknown can carry their own status data.
     */
    companion object {
        const val serialVersionUID: Long = 1L
    }
}
