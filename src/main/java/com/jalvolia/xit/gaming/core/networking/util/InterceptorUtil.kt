/*
 * Collects interceptor metrics for one request and its response into a map keyed by the constants
 * below: path, client label, method, timing, success flag, status code and body sizes. Body sizes
 * are measured without using up either body.
 */
package com.jalvolia.xit.gaming.core.networking.util

import java.io.IOException

import okhttp3.Request
import okhttp3.Response

import okio.Buffer

/**
 * A helper method to read the common interceptor properties of a request and its response.
 */
public fun getBaseProps(request: Request, response: Response): Map<String, Any?> {
    val props = mutableMapOf<String, Any?>()
    val responseRequest = response.request
    props[PROP_API] = responseRequest.url.toUrl().path
    props[PROP_CLIENT_NAME] = "Retrofit"
    props[PROP_HTTP_METHOD] = responseRequest.method
    // Duration is the gap between OkHttp's send and receive timestamps; for example, sent at 1000
    // and received at 1250 gives 250 ms.
    props[PROP_DURATION] =
        response.receivedResponseAtMillis - response.sentRequestAtMillis
    props[PROP_IS_SUCCESS] = response.isSuccessful
    props[PROP_STATUS_CODE] = response.code

    // If writing the request body throws, the request size is left out of the map. A request
    // without a body records 0.
    try {
        val requestBuffer = Buffer()
        request.body?.writeTo(requestBuffer)
        props[PROP_REQUEST_SIZE] = requestBuffer.readByteString().size
    } catch (ioe: IOException) {
        /* ignored */
    }

    // `peekBody` copies the response body, so later readers can still consume the original
    // response.
    props[PROP_RESPONSE_SIZE] = response.peekBody(Long.MAX_VALUE).byteString().size

    return props
}

public const val PROP_API: String = "BaseApi_Path"
public const val PROP_CLIENT_NAME: String = "BaseApi_ClientName"
public const val PROP_HTTP_METHOD: String = "BaseApi_HttpMethod"
public const val PROP_DURATION: String = "BaseApi_Duration"
public const val PROP_IS_SUCCESS: String = "BaseApi_IsSuccess"
public const val PROP_STATUS_CODE: String = "BaseApi_StatusCode"
public const val PROP_REQUEST_SIZE: String = "BaseApi_RequestSize"
public const val PROP_RESPONSE_SIZE: String = "BaseApi_ResponseSize"
