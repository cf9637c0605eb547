/*
 * Runs the block only when both values are non-null, otherwise returns null.
 */
package com.jalvolia.accountplatformplayspansdk.util

fun <T1: Any, T2: Any, R: Any> takeIfNotNull(value1: T1?, value2: T2?, block: (v1: T1, v2: T2) -> R): R? {
    if (value1 != null && value2 != null) {
        return block(value1, value2)
    }
    return null
}
