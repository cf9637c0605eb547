package com.jalvolia.redux

/**
 * Marker for everything that can be dispatched to a [Store].
 */
interface Action {
    /**
     * Name used when the action is logged or tracked. Defaults to the simple name of the action's
     * class; implementers that need another name override it.
     */
    val name: String
        get() = this::class.simpleName ?: "Action"
}
