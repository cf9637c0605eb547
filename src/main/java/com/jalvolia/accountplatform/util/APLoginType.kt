/*
 * Selects which timestamp key APAuthRecorder.recordLogin writes.
 */
package com.jalvolia.accountplatform.util

enum class APLoginType {
    FULL,
    BIOMETRIC,
}
