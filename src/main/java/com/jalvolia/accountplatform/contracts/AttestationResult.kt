/*
 * Carries an attestation status, OPEN or CLOSE, as a JsMessagePayload; the companion holds a
 * string constant whose value matches its own name.
 */
package com.jalvolia.accountplatform.contracts

import com.jalvolia.mobilebase.contracts.JsMessagePayload
import java.io.Serializable

/**
 * Defines the structure for an attestation result.
 */
class AttestationResult(
    val status: Status,
) : JsMessagePayload {

    enum class Status : Serializable {
        OPEN,
        CLOSE;

        companion object {
            const val serialVersionUID: Long = 1L
        }
    }

    companion object {
        const val ATTESTATION_RESULT = "ATTESTATION_RESULT"
    }
}
