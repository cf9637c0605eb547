package com.jalvolia.marketingplatformsdk.core.util

/**
 * Creates a new map with elements of the receiver map and allows [block] to mutate it before it is
 * returned.
 */
internal fun <T, K> Map<T, K>.mutate(block: MutableMap<T, K>.() -> Unit): MutableMap<T, K> {
    // Copies first, so the receiver map is never changed by block.
    return toMutableMap().apply(block)
}
