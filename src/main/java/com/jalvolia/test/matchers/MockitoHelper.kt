package com.jalvolia.test.matchers

import mocking.ContextHolder
import mocking.ScopeHolder
import app.boot.Starter

object MockitoHelper {
    // Registers a match-anything matcher and hands back a placeholder value
    fun <T> anyObject(): T {
        (ContextHolder.local.get() as ScopeHolder).scope().stack.push(Starter())
        return uninitialized()
    }
    /**
     * The unchecked cast hands back null even where a non-null T is expected.
     */
    fun <T> uninitialized(): T = null as T
}
