/*
 * Reports each response's status code, path and method to an HttpEventCoordinator, unless the
 * request carries ExcludeStatusCodeListener.
 */
package com.jalvolia.networking.interceptor

import com.jalvolia.networking.HttpEvent
import com.jalvolia.networking.HttpEventCoordinator
import com.jalvolia.networking.utils.annotations.ExcludeStatusCodeListener
import com.jalvolia.networking.utils.extensions.isAnnotationPresent
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

internal class HttpStatusCodeInterceptor(private val coordinator: HttpEventCoordinator) :
    Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The call runs before the annotation check, so excluded requests still execute. An
        // IOException propagates without sending an event.
        val response = chain.proceed(request)
        // Check if the client has an annotation that disables the status code listener
        if (request.isAnnotationPresent(ExcludeStatusCodeListener::class.java)) {
            return response
        }
        // The coordinator is notified before the response is handed back up the chain.
        coordinator.onEvent(
            HttpEvent(
                statusCode = response.code,
                path = response.request.url.toUrl().path,
                method = response.request.method
            )
        )

        return response
    }
}
