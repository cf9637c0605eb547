/*
 * Holds an optional error code and developer message, and flattens them into a string map.
 */
package com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract

data class ErrorStatus(
    val code: String? = null,
    val developerMessage: String? = null
) {

    /**
     * Always yields both keys; a null field becomes the text "null".
     */
    fun toProps(): Map<String, String> {
        return mapOf(
            "code" to this.code.toString(),
            "developerMessage" to this.developerMessage.toString()
        )
    }

    companion object {
        fun mock() = ErrorStatus(
            code = "USR-001",
            developerMessage = "this is a test error message"
        )
    }
}
