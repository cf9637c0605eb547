/*
 * Lists three environments with lowercase keys; get matches a key case-insensitively, so "Test"
 * gives TEST, and anything unmatched gives PROD.
 */
package com.jalvolia.accountplatform.core.api

internal enum class APUiEnvironment(val value: String) {
    PROD("prod"),
    PREPROD("preprod"),
    TEST("test");

    companion object {
        fun get(value: String): APUiEnvironment {
            return APUiEnvironment.values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: PROD
        }
    }
}
