/*
 * Models a competition's state, parsed case-insensitively from text, and groups states into final,
 * live, on-hold, stopped and necessity categories through extension predicates. Parsing never
 * throws: anything unmatched becomes NONE, which no predicate here treats as final, live, upcoming
 * or stopped.
 */
package com.jalvolia.common.util

import com.jalvolia.libraries.logging.DkLog
import java.util.Locale

enum class CompetitionStatus {
    UPCOMING,
    LIVE,
    INPROGRESS,
    FINAL,
    DELAYED,
    SUSPENDED,
    POSTPONED,
    CANCELLED,
    COMPETITIONOVER,
    SCORESOFFICIAL,
    IFNECESSARY,
    UNNECESSARY,
    NOTNECESSARY,
    NONE;

    companion object {
        /**
         * Null or empty input returns NONE without logging. Other text is uppercased with
         * Locale.ROOT, so "live" gives LIVE, while an unknown name such as "in_progress" is logged
         * and also yields NONE.
         */
        fun fromString(input: String?): CompetitionStatus {
            var result: CompetitionStatus = NONE
            if (input != null && !input.isEmpty()) {
                try {
                    result = valueOf(input.uppercase(Locale.ROOT))
                } catch (iae: IllegalArgumentException) {
                    DkLog.e("CompetitionStatus", iae.message, iae)
                    result = NONE
                }
            }
            return result
        }
    }
}

fun CompetitionStatus.isFinal(): Boolean {
    return this == CompetitionStatus.COMPETITIONOVER
        || this == CompetitionStatus.SCORESOFFICIAL
        || this == CompetitionStatus.FINAL
}

fun CompetitionStatus.isLive(): Boolean {
    return this == CompetitionStatus.LIVE || this == CompetitionStatus.INPROGRESS
}

/**
 * True for every value outside the three necessity markers, including NONE and FINAL.
 */
fun CompetitionStatus.isNecessary(): Boolean {
    return !(
        this == CompetitionStatus.IFNECESSARY || this == CompetitionStatus.UNNECESSARY || this == CompetitionStatus.NOTNECESSARY
        )
}

fun CompetitionStatus.isOnHold(): Boolean {
    return this == CompetitionStatus.DELAYED || this == CompetitionStatus.SUSPENDED
}

fun CompetitionStatus.isPostponed(): Boolean {
    return this == CompetitionStatus.POSTPONED
}

fun CompetitionStatus.isStopped(): Boolean {
    return this == CompetitionStatus.POSTPONED || this == CompetitionStatus.CANCELLED
}

fun CompetitionStatus.isSuspended(): Boolean {
    return this == CompetitionStatus.SUSPENDED
}

fun CompetitionStatus.isUpcoming(): Boolean {
    return this == CompetitionStatus.UPCOMING
}
