/*
 * Turns WebSocket call outcomes into Omnom TRACK events for analytics. trackEvent sends a success
 * to a result event and a failure to an exception event. trackError builds a separate error event
 * from a free-form type, message, parameter and input. The object holds no state, so its methods
 * can be called in any order; each call returns a new event and sends nothing itself. Failure
 * events fill absent values with empty strings, while null reconnect details are left out of the
 * map entirely.
 */
package com.jalvolia.xit.gaming.core.websocket

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomEventType
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps
import okhttp3.Response

object JsonRpcAnalyticsBuilder {
    private const val TAG = "JsonRpcAnalyticsBuilder"
    private const val RESULT_EVENT_NAME = "JsonRpcWebSocketResult"
    private const val ERROR_EVENT_NAME = "JsonRpcWebSocketError"
    private const val EXCEPTION_EVENT_NAME = "JsonRpcWebSocketException"

    /**
     * On success the response, throwable and jrpcError arguments are ignored, so success=true with
     * a 500 response still yields a JsonRpcWebSocketResult event with no HTTP fields.
     * reconnectCount is passed on as connectAttempts.
     */
    fun trackEvent(
        jrpcEvent: String,
        connectUrl: String,
        durationMs: Long,
        success: Boolean,
        clientType: String,
        withReconnects: Boolean? = null,
        reconnectCount: Int? = null,
        response: Response? = null,
        throwable: Throwable? = null,
        jrpcError: JsonRpcError? = null,
    ): OmnomEvent {
        return if (success) {
            resultEvent(jrpcEvent, connectUrl, durationMs, clientType, withReconnects, reconnectCount)
        } else {
            errorEvent(
                jrpcEvent,
                connectUrl,
                durationMs,
                clientType,
                withReconnects,
                reconnectCount,
                response,
                throwable,
                jrpcError
            )
        }
    }

    fun trackError(
        requestUrl: String,
        clientType: String,
        type: String,
        message: String? = null,
        throwable: Throwable? = null,
        parameter: String? = null,
        input: String? = null
    ): OmnomEvent {
        // Every key is always present, so a null throwable gives empty ExceptionType and
        // ExceptionMessage values.
        val omnomEvent = OmnomEvent(
            OmnomRequiredProps(OmnomEventType.TRACK, ERROR_EVENT_NAME),
            mutableMapOf(
                "ExceptionType" to (throwable?.javaClass?.name ?: ""),
                "ExceptionMessage" to (throwable?.message ?: ""),
                "RequestUri" to requestUrl,
                "Message" to (message ?: ""),
                "ClientType" to clientType,
                "Type" to type,
                "Parameter" to (parameter ?: ""),
                "Input" to (input ?: ""),
            )
        )
        return omnomEvent
    }

    private fun resultEvent(
        method: String,
        requestUrl: String,
        traceTime: Long,
        clientType: String,
        hasReconnects: Boolean? = null,
        connectAttempts: Int? = null
    ): OmnomEvent {
        val props = buildMap<String, Any> {
            put("RequestUri", requestUrl)
            put("Method", method)
            put("traceTimeInMilliseconds", traceTime)
            put("ClientType", clientType)
            // Null optionals are skipped rather than written, so withReconnects=null with
            // reconnectCount=3 gives ConnectAttempts=3 and no HasReconnects key.
            connectAttempts?.let { put("ConnectAttempts", it) }
            hasReconnects?.let { put("HasReconnects", it) }
        }

        return OmnomEvent(OmnomRequiredProps(OmnomEventType.TRACK, RESULT_EVENT_NAME), props)
    }

    private fun errorEvent(
        method: String,
        requestUrl: String,
        traceTime: Long,
        clientType: String,
        hasReconnects: Boolean? = null,
        connectAttempts: Int? = null,
        response: Response? = null,
        exception: Throwable? = null,
        error: JsonRpcError? = null,
    ): OmnomEvent {
        val requiredProps = OmnomRequiredProps(OmnomEventType.TRACK, EXCEPTION_EVENT_NAME)
        // Fixed keys use empty strings for missing parts, so a failure with only a 503 response
        // gives HttpCode "503" and every Error and Exception field empty.
        val props = mutableMapOf<String, Any>(
            "ErrorCode" to (error?.code ?: ""),
            "ErrorMessage" to (error?.message ?: ""),
            "ExceptionType" to (exception?.javaClass?.name ?: ""),
            "Message" to (exception?.message ?: ""),
            "RequestUri" to requestUrl,
            "Method" to method,
            "HttpCode" to (response?.code?.toString() ?: ""),
            "HttpMessage" to (response?.message ?: ""),
            "traceTimeInMilliseconds" to traceTime,
            "ClientType" to clientType
        )

        connectAttempts?.let { props["ConnectAttempts"] = it }
        hasReconnects?.let { props["HasReconnects"] = it }
        // Error data is flattened into extra props. A primitive becomes ErrorDataDescription text;
        // otherwise the Description, StatusCode and ErrorCode members of an object are copied.
        error?.data?.let {
            try {
                if (it.isJsonPrimitive) {
                    props["ErrorDataDescription"] = it.asString
                } else {
                    val jsonObject = it.asJsonObject
                    props["ErrorDataDescription"] = jsonObject.get("Description")
                    props["ErrorDataStatusCode"] = jsonObject.get("StatusCode")
                    props["ErrorDataErrorCode"] = jsonObject.get("ErrorCode")
                }
            } catch (ex: Throwable) {
                // This is reached when data is a JSON array or JSON null, because asJsonObject
                // throws for those. Only the data props are lost, and the event is still returned
                // with every other prop.
                DkLog.w(TAG, "Failed to retrieve error data", ex)
            }
        }

        return OmnomEvent(requiredProps, props)
    }
}
