/*
 * Three backend environments, which can be parsed from text.
 */
package com.jalvolia.accountplatformplayspansdk.core.model

enum class PlayspanEnvironment {
    PROD,
    PREPROD,
    TEST;

    companion object {
        /**
         * Case-insensitive: "PROD" gives PROD, while any unrecognised value such as "qa" falls
         * back to TEST.
         */
        fun fromString(value: String): PlayspanEnvironment =
            when (value.lowercase()) {
                "prod" -> PROD
                "preprod" -> PREPROD
                else -> TEST
            }
    }
}
