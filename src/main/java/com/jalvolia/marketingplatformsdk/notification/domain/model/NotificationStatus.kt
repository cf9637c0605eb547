/*
 * Pairs each status with a numeric code and display title, and maps codes back.
 */
package com.jalvolia.marketingplatformsdk.notification.domain.model

enum class NotificationStatus(val code: Int) {
    NEW(0),
    READ(2000),
    ACKNOWLEDGED(3000),
    DELETED(4000);

    fun title(): String =
        when (this) {
            NEW -> "New"
            READ -> "Read"
            ACKNOWLEDGED -> "Acknowledged"
            DELETED -> "Deleted"
        }

    companion object {
        /**
         * Null or unknown codes, such as 1000, fall back to READ rather than NEW.
         */
        fun from(code: Int?): NotificationStatus = when (code) {
            0 -> NEW
            2000 -> READ
            3000 -> ACKNOWLEDGED
            4000 -> DELETED
            else -> READ
        }
    }
}
