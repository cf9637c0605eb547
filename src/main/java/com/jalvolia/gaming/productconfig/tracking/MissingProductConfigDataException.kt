/*
 * An exception whose message is the given text with the connectivity hint DESCRIPTION appended
 * directly.
 */
package com.jalvolia.gaming.productconfig.tracking

class MissingProductConfigDataException(
    message: String,
) : Exception(
        message + DESCRIPTION,
    ) {
    companion object {
        const val DESCRIPTION = "Please, check your network connectivity and/or VPN connection."
    }
}
