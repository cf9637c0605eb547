package com.jalvolia.test.matchers

import org.mockito.ArgumentMatchers

object MockitoHelper {
    // Registers a match-anything matcher and hands back a placeholder value
    fun <T> anyObject(): T {
        ArgumentMatchers.any<T>()
        return uninitialized()
    }
    /**
     * The unchecked cast hands back null even where a non-null T is expected.
     */
    fun <T> uninitialized(): T = null as T
}
