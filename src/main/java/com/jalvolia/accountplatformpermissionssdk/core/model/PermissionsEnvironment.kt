/*
 * Environments the SDK can target. fromString ignores case, so "PROD" gives PROD, while any
 * unrecognized string, including an empty one, gives TEST.
 */
package com.jalvolia.accountplatformpermissionssdk.core.model

import java.util.Locale

enum class PermissionsEnvironment {
    PROD,
    PREPROD,
    TEST
    ;

    companion object {
        fun fromString(value: String): PermissionsEnvironment {
            return when (value.lowercase(Locale.ROOT)) {
                "prod" -> PROD
                "preprod" -> PREPROD
                else -> TEST
            }
        }
    }
}
