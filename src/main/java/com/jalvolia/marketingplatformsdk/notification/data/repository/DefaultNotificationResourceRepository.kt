/*
 * Supplies localized notification UI strings from Android resources and builds a relative "time
 * ago" label from two dates. The label falls into one of four buckets by elapsed time: now, hours,
 * days or weeks. Counts are formatted through plural resources so the wording matches the number.
 * The empty-state detail text depends on the injected operator. The companion adds week helpers
 * built on a fixed seven-day week.
 */
package com.jalvolia.marketingplatformsdk.notification.data.repository

import android.content.Context
import com.jalvolia.app.Operator
import com.jalvolia.marketingplatformsdk.R
import com.jalvolia.marketingplatformsdk.notification.domain.repository.NotificationResourceRepository
import java.util.Calendar
import java.util.Date
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds

internal class DefaultNotificationResourceRepository
    (
    private val context: Context,
    private val operator: Operator
) : NotificationResourceRepository {
    // weeks turns an Int into a Duration of seven days per week. inWholeWeeks truncates whole days
    // by seven, so 20 days gives 2.
    private companion object {
        const val DAYS_PER_WEEK = 7

        private val Int.weeks
            get() = (this * DAYS_PER_WEEK).days
        private val Duration.inWholeWeeks
            get() = inWholeDays / DAYS_PER_WEEK
    }

    override fun title() = context.getString(R.string.notification_title)

    override fun new() = context.getString(R.string.notification_new)

    override fun viewPromotion() = context.getString(R.string.view_promotions)

    override fun relativeTimestamp(createdDate: Date, now: Date): String {
        // Each date is routed through a Calendar only to read its epoch milliseconds. The local
        // now declared below shadows the parameter.
        val start = Calendar.getInstance()
        val end = Calendar.getInstance()
        end.time = now
        start.time = createdDate
        val now = end.timeInMillis
        val then = start.timeInMillis
        // If createdDate is after now, the duration is negative and lands in the first bucket.
        val duration = (now - then).milliseconds

        return when {
            // Anything under one hour gets a fixed label with no count.
            duration < 1.hours -> context.getString(R.string.notification_timestamp_now)
            duration < 1.days -> {
                // The count is truncated, so 5h59m gives 5. It is passed both as the plural
                // quantity and as the format argument.
                val hours = duration.inWholeHours.toInt()
                context.resources.getQuantityString(
                    R.plurals.notification_timestamp_hours_ago, hours, hours
                )
            }

            // This bucket covers 1 to 6 whole days; for example, 30 hours gives 1 day.
            duration < 1.weeks -> {
                val days = duration.inWholeDays.toInt()
                context.resources.getQuantityString(
                    R.plurals.notification_timestamp_days_ago, days, days
                )
            }

            else -> {
                // There is no larger unit, so 13 days gives 1 week and 100 days gives 14 weeks.
                val weeks = duration.inWholeWeeks.toInt()
                context.resources.getQuantityString(
                    R.plurals.notification_timestamp_weeks_ago, weeks, weeks
                )
            }
        }
    }

    override fun noNewNotifications() = context.getString(R.string.no_new_notifications)

    // Only the GoldenNugget operator gets its own detail string; every other operator shares the
    // default.
    override fun noNewNotificationsDetail(): String = if (operator is Operator.GoldenNugget) {
        context.getString(R.string.no_new_notifications_details_gnog)
    } else {
        context.getString(R.string.no_new_notifications_details)
    }

    override fun read() = context.getString(R.string.notification_read)

    override fun delete() = context.getString(R.string.notification_delete)

    override fun clearAll() = context.getString(R.string.notification_clear)

    override fun markAsRead() = context.getString(R.string.notification_mark_as_read)

    override fun markAllAsRead() = context.getString(R.string.notification_mark_all_as_read)
}
