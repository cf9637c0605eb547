/*
 * Exception that carries an HTTP status code and, when an error body was parsed, its error status.
 */
package com.jalvolia.marketingplatformsdk.core.networking

import com.jalvolia.marketingplatformsdk.blitz.contract.ErrorStatus

class HttpNetworkResultException(
    override val message: String,
    val code: Int,
    val errorStatus: ErrorStatus? = null
) : Exception(
    message
)
