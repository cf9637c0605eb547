package com.jalvolia.networking.utils.extensions

import okhttp3.Request
import retrofit2.Invocation

fun Request.isAnnotationPresent(annotation: Class<out Annotation>): Boolean {
    // Returns false when no Invocation entry exists or its method is null.
    val method = tag(Invocation::class.java)?.method() ?: return false

    return method.isAnnotationPresent(annotation)
}
