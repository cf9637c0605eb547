/*
 * Holds a value that a background coroutine resets to defaultValue every ttl milliseconds. Because
 * get and set go through an AtomicReference, they can be called from any thread. The resets run on
 * a fixed schedule from construction, so a value set just before a tick lasts far less than ttl.
 */
package com.jalvolia.app.util

import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DkTTLStructure<T>(
    value: T,
    private val defaultValue: T,
    private val ttl: Long
) {
    private var _value = AtomicReference(value)

    private fun reset() {
        _value.set(defaultValue)
    }

    // Resets the value to the default every ttl milliseconds
    private fun startDemon() {
        // The weak reference lets the holder be garbage-collected, and the loop ends at the first
        // tick after that.
        val ref = WeakReference(this)
        val period = ttl
        CoroutineScope(Dispatchers.IO).launch {
            while (true) {
                delay(period)
                ref.get()?.reset() ?: break
            }
        }
    }

    fun get(): T {
        return _value.get()
    }

    fun set(newValue: T) {
        _value.set(newValue)
    }

    init {
        startDemon()
    }
}
