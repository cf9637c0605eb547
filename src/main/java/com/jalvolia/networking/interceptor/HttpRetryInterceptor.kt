/*
 * Retries a request inside the OkHttp chain while each response has a status outside 100..499,
 * pausing between attempts as RetryOptions.mechanism dictates. The request skips retrying when it
 * is annotated with ExcludeRetry, when its method is not in retryMethods, or when the mechanism is
 * Disabled. Every retried attempt that fails by status is reported with the getBaseProps data plus
 * the try number. Every IOException is reported with its message, type and stack trace. Both kinds
 * of report go through trackingProvider and trackingEventBuilder.
 */
package com.jalvolia.networking.interceptor

import com.jalvolia.networking.RetryOptions
import com.jalvolia.networking.helpers.PROP_RETRY_COUNT
import com.jalvolia.networking.helpers.RetryMechanism
import com.jalvolia.networking.helpers.getBaseProps
import com.jalvolia.networking.helpers.networkRetryCheck
import com.jalvolia.networking.utils.annotations.ExcludeRetry
import com.jalvolia.networking.utils.extensions.isAnnotationPresent
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

internal class HttpRetryInterceptor<T>(
    private val retryOptions: RetryOptions<T>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return process(chain)
    }

    private fun process(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Check if the client has an annotation that disables retry
        if (request.isAnnotationPresent(ExcludeRetry::class.java)) {
            return chain.proceed(request)
        }

        // Check if the method contains a retryable method
        if (!retryOptions.retryMethods.contains(request.method)) {
            return chain.proceed(request)
        }

        // Check if the retry method is specified to Disabled
        if (retryOptions.mechanism == RetryMechanism.Disabled) {
            return chain.proceed(request)
        }

        // Starting at -1 makes the first increment label the initial attempt 0, so retries are
        // numbered 1..retryCount.
        var tryCount = -1
        var exception: IOException? = null
        var response: Response? = null
        do {
            try {
                tryCount++
                if (tryCount != 0) { // No close or delay before the first attempt
                    // Close the response before retrying
                    response?.close()
                    when (retryOptions.mechanism) {
                        RetryMechanism.FixedBackOff -> {
                            // Adding delay time
                            Thread.sleep(retryOptions.delayInterval)
                        }

                        RetryMechanism.ExponentialBackOff -> {
                            // Delay grows with each attempt
                            Thread.sleep(retryOptions.delayInterval * tryCount)
                        }

                        RetryMechanism.Immediate -> {
                            // Retrying request immediately
                        }

                        else -> {}
                    }
                }

                response = chain.proceed(request)
                // Clearing the exception means a failure from an earlier attempt is not rethrown
                // once a later attempt has produced a response.
                exception = null

                // Check if the response is successful and return
                if (response.isSuccessful) {
                    return response
                }

                // A non-success status inside 100..499, such as 404, is returned at once without
                // retrying.
                if (!response.networkRetryCheck()) {
                    return response
                }

                // Attempt 0 is never tracked. Any IOException from getBaseProps is caught below
                // and reported as an error event.
                if (tryCount != 0) {
                    trackEvent(request, response, tryCount)
                }

            } catch (ex: IOException) {
                trackErrorEvent(ex)
                exception = ex
            }
        } while (tryCount < retryOptions.retryCount && response?.networkRetryCheck() == true)

        exception?.let { throw it }
        return response ?: chain.proceed(request)
    }

    /**
     * A null message or canonical name becomes an empty string, because this map holds only
     * non-null values.
     */
    private fun trackErrorEvent(exception: Exception) {
        val props = mutableMapOf<String, Any>(
            Pair(PROP_EXCEPTION_MESSAGE, exception.message ?: ""),
            Pair(PROP_STACK_TRACE, exception.stackTrace),
            Pair(PROP_EXCEPTION_TYPE, exception.javaClass.canonicalName ?: "")
        )

        // If the provider returns null, no event is sent.
        retryOptions.trackingProvider.invoke()?.trackEvent(retryOptions.trackingEventBuilder(props))
    }

    @Throws(IOException::class)
    private fun trackEvent(
        request: Request,
        response: Response,
        tryCount: Int
    ) {
        val props = mutableMapOf<String, Any?>()
        props.putAll(getBaseProps(request, response))
        props.put(PROP_RETRY_COUNT, tryCount)

        // Entries with null values are removed, so the event builder receives only non-null
        // values, as in trackErrorEvent.
        retryOptions.trackingProvider.invoke()?.trackEvent(retryOptions.trackingEventBuilder(props.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()))
    }

    companion object {
        private const val PROP_EXCEPTION_MESSAGE = "BaseApi_ExceptionMessage"
        private const val PROP_EXCEPTION_TYPE = "BaseApi_ExceptionType"
        private const val PROP_STACK_TRACE = "BaseApi_StackTrace"
    }
}
