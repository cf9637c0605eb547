/*
 * Reasons for creating a session, each with its string value. fromValue returns the matching
 * reason or null, and the match is case-sensitive.
 */
package com.jalvolia.accountplatformpermissionssdk.correctiveaction

enum class CreateSessionReason(val value: String) {
    CREATE_GAMING_SESSION("CREATE_GAMING_SESSION"),
    SITE_EXPERIENCE_CHANGED("SITE_EXPERIENCE_CHANGED"),
    CORRECTIVE_ACTION_COMPLETION("CORRECTIVE_ACTION_COMPLETION");

    companion object {
        fun fromValue(value: String): CreateSessionReason? = values().firstOrNull { it.value == value }
    }
}
