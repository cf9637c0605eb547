package com.jalvolia.accountplatformpermissionssdk.util

// Safely call a block of code only if two objects are not null
inline fun <T1: Any,T2: Any, R> takeIfNotNull(value1: T1?, value2: T2?, block: (T1, T2) -> R): R? {
    // If either value is null the block never runs and the result is null.
    return if (value1 !== null && value2 !== null) {
        block(value1, value2)
    } else null
}
