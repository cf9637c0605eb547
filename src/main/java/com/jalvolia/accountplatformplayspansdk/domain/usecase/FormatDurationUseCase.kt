/*
 * Computes how long the last session lasted and formats it as days, hours and minutes. The session
 * start and end times come from identity claims decoded from the "jwe" cookie for the current
 * environment's base URL. The result is null when no identity decodes or the start time can't be
 * parsed. An unparsable end time falls back to now instead.
 */
package com.jalvolia.accountplatformplayspansdk.domain.usecase

import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanOperator
import com.jalvolia.accountplatformplayspansdk.data.repository.PlayspanResourceRepository
import com.jalvolia.accountplatformplayspansdk.extension.asBaseUrl
import com.jalvolia.accountplatformplayspansdk.util.UserIdentity
import com.jalvolia.accountplatformplayspansdk.util.decodeUserIdentity
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import kotlinx.coroutines.flow.StateFlow
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class FormatDurationUseCase(
    private val playspanResourceRepository: PlayspanResourceRepository,
    private val cookieJar: DkMobileBaseCookieJar,
    environmentFlow: StateFlow<PlayspanEnvironment>,
    private val appInfo: PlayspanAppInfo
) {
    private val environmentFlow = environmentFlow

    /**
     * Looks up the cookie for the operator's base URL. A missing cookie becomes an empty string
     * before decoding, so the result then depends entirely on decodeUserIdentity.
     */
    private fun getLastLoginInfo(
        cookieJar: DkMobileBaseCookieJar,
        environment: PlayspanEnvironment,
        operator: PlayspanOperator
    ): UserIdentity? {
        val baseUrl = environment.asBaseUrl(operator).toString()
        val encodedJwt = cookieJar.getCookie(baseUrl, "jwe") ?: ""
        return encodedJwt.decodeUserIdentity()
    }

    operator fun invoke(): String? {
        val userClaims =
            getLastLoginInfo(cookieJar, environmentFlow.value, appInfo.operator) ?: return null
        // Timestamps are read as UTC, in the form date, space, time and a literal Z.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss'Z'", Locale.getDefault())
        format.timeZone = TimeZone.getTimeZone("UTC")
        val startDate = try {
            format.parse(userClaims.lastSessionStartTime)?.time ?: return null
        } catch (e: ParseException) {
            DkLog.w(message = "Error parsing date", throwable = e, tag = "FormatDurationUseCase")
            return null
        }
        // Falls back to the current time when the end time can't be parsed
        val endDate = try {
            format.parse(userClaims.lastSessionEndTime)?.time ?: return null
        } catch (e: ParseException) {
            DkLog.w(message = "Error parsing date", throwable = e, tag = "FormatDurationUseCase")
            Calendar.getInstance().timeInMillis
        }
        val lastLoginTimeInMillis = endDate - startDate
        // A negative span, such as an end before the start, is clamped to zero, so the result then
        // reads zero days, hours and minutes.
        val duration = if (lastLoginTimeInMillis > 0) lastLoginTimeInMillis else 0L

        // Integer division drops leftover seconds. Example: 90,061,000 ms gives 1 day (86,400,000
        // ms). The remainder of 3,661,000 ms gives 1 hour, and the remainder of 61,000 ms gives 1
        // minute. The final second is lost.
        val days = duration / 1.toDuration(DurationUnit.DAYS).inWholeMilliseconds
        val hours =
            (duration % (1.toDuration(
                DurationUnit.DAYS
            ).inWholeMilliseconds)) / 1.toDuration(
                DurationUnit.HOURS
            ).inWholeMilliseconds
        val minutes =
            (duration % 1.toDuration(DurationUnit.HOURS).inWholeMilliseconds) / 1.toDuration(
                DurationUnit.MINUTES
            ).inWholeMilliseconds

        return playspanResourceRepository.getDurationFormatted(days, hours, minutes)
    }
}
