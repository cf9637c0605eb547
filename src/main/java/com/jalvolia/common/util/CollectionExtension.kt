/*
 * Helpers that map an iterable into a set and turn a string list into comma-separated text.
 */
package com.jalvolia.common.util

inline fun <T, K> Iterable<T>.toSet(transform: (T) -> K): Set<K> {
    val set = mutableSetOf<K>()
    return mapTo(set,transform)
}

fun List<String>.toUrlString(): String {
    return this.toString().replace("[", "").replace("]", "")
}
