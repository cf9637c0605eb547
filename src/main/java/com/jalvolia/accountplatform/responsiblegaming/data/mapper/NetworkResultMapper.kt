/*
 * Turns a NetworkResult into an RGResponse: a success keeps its value, while both a thrown failure
 * and an HTTP error become Failure, so callers handle just two cases.
 */
package com.jalvolia.accountplatform.responsiblegaming.data.mapper

import com.jalvolia.accountplatform.responsiblegaming.domain.entity.RGResponse
import com.jalvolia.networking.calladapter.NetworkResult
import com.jalvolia.networking.calladapter.onFailure
import com.jalvolia.networking.calladapter.onHttpError
import com.jalvolia.networking.calladapter.onSuccess

/**
 * Converts network library type [NetworkResult] into responsible gaming's own [RGResponse]
 * */
internal fun <T : Any> NetworkResult<T>.toDomainResponse(): RGResponse<T, Any> {
    // Reading response at the end throws UninitializedPropertyAccessException if none of the three
    // callbacks assigned it.
    lateinit var response: RGResponse<T, Any>
    onSuccess { response = RGResponse.Success(it) }
    onFailure { response = RGResponse.Failure(it) }
    // Whatever onHttpError passes, for example 404, ends up in the message "network exception with
    // http code: 404".
    onHttpError { response = RGResponse.Failure(Exception("network exception with http code: $it")) }
    return response
}
