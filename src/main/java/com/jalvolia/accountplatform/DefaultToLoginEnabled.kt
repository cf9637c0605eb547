/*
 * Pairs each login-default setting with its lowercase string key.
 */
package com.jalvolia.accountplatform

enum class DefaultToLoginEnabled(val key: String) {
    ENABLED("enabled"),
    DISABLED("disabled")
}
