@file:JvmName("DkTTLStructureKt")

package com.jalvolia.app.util

/**
 * String to DkTTLStructure<String>
 * @param defaultValue: The value to reset the structure to when the Time To Live expires
 * @param ttl: Time To Live, the length of time until the structure resets
 */
fun String.toTTL(defaultValue: String, ttl: Long): DkTTLStructure<String> {
    // The receiver is the initial value. It is replaced by defaultValue every ttl milliseconds.
    return DkTTLStructure(this, defaultValue, ttl)
}

/**
 * Int to DkTTLStructure<Int>
 * @param defaultValue: The value to reset the structure to when the Time To Live expires
 * @param ttl: Time To Live, the length of time until the structure resets
 */
fun Int.toTTL(defaultValue: Int, ttl: Long): DkTTLStructure<Int> {
    // Each call builds a new structure, which starts its own reset coroutine.
    return DkTTLStructure(this, defaultValue, ttl)
}
