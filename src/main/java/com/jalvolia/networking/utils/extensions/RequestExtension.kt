package com.jalvolia.networking.utils.extensions

import ki.b0_2
import ok.j_2

fun b0_2.isAnnotationPresent(annotation: Class<out Annotation>): Boolean {
    // Returns false when no j_2 entry exists or its a is null.
    val method = j_2::class.java.cast(e[j_2::class.java])?.a ?: return false

    return method.isAnnotationPresent(annotation)
}
