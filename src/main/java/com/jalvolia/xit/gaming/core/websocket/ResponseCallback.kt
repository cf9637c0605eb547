package com.jalvolia.xit.gaming.core.websocket

import com.jalvolia.xit.gaming.core.networking.NullableTypeAdapterFactory
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.Instrumented
import java.lang.reflect.Type

/**
 *
 * This class is a wrapper used to handle the response for a single push pull request.
 *
 * This class is responsible for:
 * - tracking if a response to a pull request has been received or not
 * - handling the response + passing it to the callback to be consumed by the return value of the
 *   push async call.
 *
 */

@Instrumented
class ResponseCallback<T> (
    val type: Type,
    val callback: (JsonRpcResponseBase<T>) -> Unit,
    val cancelCallback: () -> Unit
) {

    companion object {
        /**
         * One Gson instance shared by every callback, with NullableTypeAdapterFactory registered
         * for all response parsing.
         */
        private val gson = GsonBuilder()
            .registerTypeAdapterFactory(NullableTypeAdapterFactory())
            .create()
    }

    private var pullDataReceived = false
    /**
     * Taken at construction, so pullDuration counts from when this wrapper was created, not from
     * when the request was sent.
     */
    private val callTimeMs = System.currentTimeMillis()

    val pullDuration: Long
        get() = System.currentTimeMillis() - callTimeMs

    fun isPullDataReceived(): Boolean {
        return pullDataReceived
    }

    fun setPullDataReceived() {
        pullDataReceived = true
    }

    fun handleError(id: String, code: String, message: String) {
        // Error responses carry a null result, so consumers should check the error before reading
        // the result.
        callback.invoke(JsonRpcResponseBase(
            id,
            null as T,
            JsonRpcError(code, message, null)
        ))
    }

    fun handleResponse(message: String) {
        // type must describe the full JsonRpcResponseBase<T>, because T is erased at runtime. If
        // parsing throws, callback is never invoked.
        val response = gson.fromJson<JsonRpcResponseBase<T>>(message, type)

        callback.invoke(response)
    }
}
