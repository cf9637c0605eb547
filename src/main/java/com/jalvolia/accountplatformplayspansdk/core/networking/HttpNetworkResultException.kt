package com.jalvolia.accountplatformplayspansdk.core.networking

import com.jalvolia.accountplatformplayspansdk.domain.models.ErrorStatus

/**
 * Exception that wraps http error and error object if any
 * @param message developer message
 * @param code http error code
 * @param errorStatus error returned from backend as a json body
 */
class HttpNetworkResultException(
    override val message: String,
    val code: Int,
    val errorStatus: ErrorStatus?,
) : Exception(message)
