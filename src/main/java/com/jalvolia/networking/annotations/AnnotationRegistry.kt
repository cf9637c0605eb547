package com.jalvolia.networking.annotations

import okhttp3.Request
import retrofit2.Invocation
import kotlin.reflect.KClass

/**
 * Finds the first annotation of the given type on the Retrofit service method behind a request,
 * caching the result per request URL.
 */
internal class AnnotationRegistry< T: Annotation> {

    /**
     * Keyed by the request URL's hash code. Only found annotations are stored, so a method without
     * the annotation is looked up again on every request.
     */
    private val cachedRequestAnnotationMap = mutableMapOf<Int, T>()

    fun findAnnotation(request: Request, annotationClass: KClass<T>): T? {
        val requestKey = request.url.hashCode()
        var method = cachedRequestAnnotationMap[requestKey]
        if (method == null) {
            // Retrofit tags the requests it builds with an Invocation; without that tag the result
            // is null.
            val invocation = request.tag(Invocation::class.java)
            method = invocation?.method()
                ?.annotations
                ?.filterIsInstance(annotationClass.java)
                ?.firstOrNull()?.also { newAnnotation ->
                    cachedRequestAnnotationMap[requestKey] = newAnnotation
                }
        }
        return method
    }
}
