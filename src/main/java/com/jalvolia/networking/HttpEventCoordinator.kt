/*
 * Dispatches HTTP events to callbacks grouped by status code; register returns a lambda that
 * removes just that callback.
 */
package com.jalvolia.networking

import java.util.UUID

class HttpEventCoordinator {

    private val subscribers = mutableMapOf<Int, MutableMap<UUID, (HttpEvent) -> Unit>>()

    internal fun onEvent(event: HttpEvent) {
        // Iterating a toMap copy lets a callback unregister itself during dispatch without
        // altering the live map.
        subscribers[event.statusCode]?.toMap()?.forEach { (_, lambda) ->
            lambda(event)
        }
    }

    fun register(statusCode: Int, callback: (HttpEvent) -> Unit): () -> Unit {
        val registry = subscribers.getOrPut(statusCode, { mutableMapOf() })
        val register = HttpEventRegister(statusCode, UUID.randomUUID())
        registry[register.id] = callback
        return { subscribers[register.statusCode]?.remove(register.id) }
    }
}
