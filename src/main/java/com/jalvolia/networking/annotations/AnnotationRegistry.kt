package com.jalvolia.networking.annotations

import okhttp3.Request
import retrofit2.Invocation
import java.lang.reflect.Method
import kotlin.reflect.KClass

/**
 * Finds the first annotation of the given type on the Retrofit service method behind a request,
 * caching the result per service method.
 */
internal class AnnotationRegistry< T: Annotation> {

    /**
     * Keyed by the service method. Only found annotations are stored, so a method without
     * the annotation is looked up again on every request.
     */
    private val cachedRequestAnnotationMap = mutableMapOf<Method, T>()

    fun findAnnotation(request: Request, annotationClass: KClass<T>): T? {
        // Retrofit tags the requests it builds with an Invocation; without that tag the result
        // is null.
        val invocation = request.tag(Invocation::class.java) ?: return null
        val requestKey = invocation.method()
        var method = cachedRequestAnnotationMap[requestKey]
        if (method == null) {
            method = requestKey
                .annotations
                ?.filterIsInstance(annotationClass.java)
                ?.firstOrNull()?.also { newAnnotation ->
                    cachedRequestAnnotationMap[requestKey] = newAnnotation
                }
        }
        return method
    }
}
