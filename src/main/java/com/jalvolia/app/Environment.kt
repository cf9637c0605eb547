package com.jalvolia.app

/**
 * Target Environments which the application can connect to
 */
enum class Environment (private val description: String) {
    // Targets a user facing environment
    PROD("production"),

    // Testing against prod with pre-release code
    PREPROD("preprod"),

    // General Testing Target
    TEST("test"),

    // Development Target
    DEV("dev"),

    // On demand integration
    ODI("odi");


    companion object {
        fun fromName(name: String?): Environment {
            // Matches the constant name exactly, e.g. "TEST"; null or unknown names fall back to
            // PROD.
            return values().find { it.name == name } ?: PROD
        }

        fun fromString(description: String): Environment {
            // Matches the lower-case description, e.g. "preprod", not the name; unknown values
            // also yield PROD.
            return values().find { it.description == description } ?: PROD
        }
    }

    /**
     * Returns the description, so fromString(env.toString()) gives back env.
     */
    override fun toString(): String {
        return description
    }
}
