/*
 * Builds display text for the SDK by filling Android string resource templates through the
 * Application context. Cash and wager amounts share one private currency formatter, while bonus
 * balance, login time, duration and reminder text go into their templates as given. Each method
 * reads resources on every call, so the text follows the current configuration's language.
 */
package com.jalvolia.accountplatformplayspansdk.data.repository

import android.app.Application

import com.jalvolia.accountplatformplayspansdk.R
import com.jalvolia.accountplatformplayspansdk.core.extension.toCurrency
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanOperator
import com.jalvolia.accountplatformplayspansdk.domain.config.PlayspanCurrency

import java.text.NumberFormat
import java.util.Currency

/**
 * Repository to handle resource accessing
 *
 * @param application Application used to access string resources
 */
public class PlayspanResourceRepository(private val application: Application) {

    /**
     * Uses the default locale's currency pattern with the currency swapped in. It falls back to
     * USD when no code is given and to zero when no value is given, so in a US locale 12.5 with a
     * null code gives $12.50. An unknown code makes Currency.getInstance throw
     * IllegalArgumentException.
     */
    private fun currencyFormatted(value: Double?, currencyCode: String?): String {
        val defaultFormatter = NumberFormat.getCurrencyInstance()
        defaultFormatter.currency = Currency.getInstance(currencyCode ?: "USD")
        return defaultFormatter.format(value ?: 0)
    }

    public fun getCashBalance(balance: Double?, currency: PlayspanCurrency? = null): String {
        return application.getString(
            R.string.cash_balance,
            currencyFormatted(balance, currency?.code)
        )
    }

    public fun getWagerAmount(amount: Double?, currency: PlayspanCurrency? = null): String {
        return application.getString(
            R.string.wager_amount,
            currencyFormatted(amount, currency?.code)
        )
    }

    /**
     * Unlike cash and wager, the amount is not currency-formatted: 12.0 becomes the text 12.0 and
     * null becomes 0. The currency text comes separately from the operator.
     */
    public fun getBonusBalance(balance: Double?, operator: PlayspanOperator): String {
        return application.getString(
            R.string.bonus_balance,
            balance?.toString() ?: "0",
            operator.toCurrency()
        )
    }

    public fun getWelcomeBackStringWithLastLoginTime(
        lastLoginTime: String,
        duration: String
    ): String {
        return application.getString(
            R.string.success_body_formatted,
            lastLoginTime,
            duration
        )
    }

    fun getLastLoginTimeString(date: String, time: String, timeZoneAbbreviation: String): String {
        return application.getString(
            R.string.last_login_time_formatted,
            date,
            time,
            timeZoneAbbreviation
        )
    }

    /**
     * The three counts go in as Long format arguments, so the template's placeholders for them
     * must accept integer values.
     */
    fun getDurationFormatted(days: Long, hours: Long, minutes: Long): String {
        return application.getString(
            R.string.duration_formatted,
            days,
            hours,
            minutes
        )
    }

    fun getTimeReminderBody(sessionTimeString: String, serverTimeString: String): String {
        return application.getString(
            R.string.time_reminder_body,
            sessionTimeString,
            serverTimeString
        )
    }

    fun getString(stringId: Int) = application.getString(stringId)

}
