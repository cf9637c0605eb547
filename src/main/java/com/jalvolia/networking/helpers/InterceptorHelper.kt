/*
 * Helpers shared by the interceptors: a status-code test that decides whether a response may be
 * retried, plus header names, event property keys, and functions that measure request and response
 * sizes. getBaseProps builds the common property map for a finished call, and HttpRetryInterceptor
 * adds a retry count to that map.
 */
package com.jalvolia.networking.helpers

import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import java.io.IOException

private const val HTTP_CODE_100: Int = 100
private const val HTTP_CODE_499: Int = 499

/**
 * Returns true when the response has a status code outside 100..499, i.e. the call may be retried.
 */
internal fun Response?.networkRetryCheck(): Boolean {
    // A null receiver gives false. Codes 100..499 give false, and codes below 100 or from 500 up
    // give true. For example, 503 gives true and 404 gives false.
    return this != null && (this.code !in HTTP_CODE_100..HTTP_CODE_499)
}

/**
 * Header names and property keys. The PROP_ keys name the entries that getBaseProps and the retry
 * interceptor put into tracking events.
 */
internal const val X_CLIENT_NAME = "X-Client-Name"
internal const val X_CLIENT_FEATURE = "X-Client-Feature"
internal const val X_CLIENT_PAGE = "X-Client-Page"
internal const val X_CLIENT_VERSION = "X-Client-Version"
internal const val PROP_API = "BaseApi_Path"
internal const val PROP_CLIENT_NAME = "BaseApi_ClientName"
internal const val PROP_HTTP_METHOD = "BaseApi_HttpMethod"
internal const val PROP_DURATION = "BaseApi_Duration"
internal const val PROP_IS_SUCCESS = "BaseApi_IsSuccess"
internal const val PROP_STATUS_CODE = "BaseApi_StatusCode"
internal const val PROP_REQUEST_SIZE = "BaseApi_RequestSize"
internal const val PROP_RESPONSE_SIZE = "BaseApi_ResponseSize"
internal const val PROP_RETRY_COUNT = "BaseApi_RetryCount"
internal const val API_EVENT_NAME = "BaseApiCall"

internal fun getResponseBodySize(responseBody: ResponseBody?): String {
    if (responseBody != null) {
        val source = responseBody.source()
        // Requesting Long.MAX_VALUE bytes loads the whole body into the source's buffer, so
        // buffer.size is the full length. The bytes stay buffered, so the body can still be read
        // afterwards.
        source.request(Long.MAX_VALUE)
        val buffer = source.buffer
        return buffer.size.toString()
    }
    return "-1"
}

@Throws(IOException::class)
internal fun getBaseProps(request: Request, response: Response): Map<String, Any?> {
    return mutableMapOf<String, Any?>().apply {
        put(PROP_API, response.request.url.toUrl().path)
        put(PROP_CLIENT_NAME, "Retrofit")
        put(PROP_HTTP_METHOD, response.request.method)
        // Duration is in milliseconds, measured from the time the request was sent to the time the
        // response was received.
        put(PROP_DURATION, response.receivedResponseAtMillis - response.sentRequestAtMillis)
        put(PROP_IS_SUCCESS, response.isSuccessful)
        put(PROP_STATUS_CODE, response.code)

        // The body is serialized into a throwaway Buffer only to count its bytes. A null body
        // counts as 0. On an IOException the request-size key is left out.
        try {
            val requestBuffer = Buffer()
            request.body?.writeTo(requestBuffer)
            put(PROP_REQUEST_SIZE, requestBuffer.snapshot().size)
        } catch (ignored: IOException) {
        }

        // peekBody copies the body without consuming it, so the caller can still read the
        // response. This call can throw an IOException.
        put(PROP_RESPONSE_SIZE, response.peekBody(Long.MAX_VALUE).bytes().size)
    }
}
