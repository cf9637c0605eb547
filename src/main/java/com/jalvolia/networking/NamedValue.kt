package com.jalvolia.networking

/**
 * A value in a collection which has an accompanying name.
 *
 * @property name The key or name of the value being housed by this keyed entry.
 * @property value The value.
 */
data class NamedValue(
    val name: String,
    val value: String
)
