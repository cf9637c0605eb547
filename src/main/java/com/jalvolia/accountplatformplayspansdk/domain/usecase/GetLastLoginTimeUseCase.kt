/*
 * Formats the start time of the last session as a local date, a local time and a zone
 * abbreviation, through the resource repository. The time comes from identity claims in the "jwe"
 * cookie for the environment's base URL. The stored UTC timestamp is parsed, then shown in the
 * device's default time zone and locale. The result is null when no identity decodes, the identity
 * has no start time, or parsing fails.
 */
package com.jalvolia.accountplatformplayspansdk.domain.usecase

import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanOperator
import com.jalvolia.accountplatformplayspansdk.data.repository.PlayspanResourceRepository
import com.jalvolia.accountplatformplayspansdk.extension.asBaseUrl
import com.jalvolia.accountplatformplayspansdk.util.decodeUserIdentity
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import kotlinx.coroutines.flow.StateFlow
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

internal class GetLastLoginTimeUseCase(
    private val playspanResourceRepository: PlayspanResourceRepository,
    private val cookieJar: DkMobileBaseCookieJar,
    environmentFlow: StateFlow<PlayspanEnvironment>,
    private val appInfo: PlayspanAppInfo
) {
    private val environmentFlow = environmentFlow

    private fun getLastLoginTime(
        cookieJar: DkMobileBaseCookieJar,
        environment: PlayspanEnvironment,
        operator: PlayspanOperator
    ): String? {
        val baseUrl = environment.asBaseUrl(operator).toString()
        val encodedJwt = cookieJar.getCookie(baseUrl, "jwe") ?: ""

        // A missing cookie was turned into an empty string, so whether this yields an identity is
        // left to decodeUserIdentity.
        val userIdentity = encodedJwt.decodeUserIdentity()
        return userIdentity?.lastSessionStartTime
    }

    operator fun invoke(): String? {
        val lastLoginTime =
            getLastLoginTime(cookieJar, environmentFlow.value, appInfo.operator) ?: return null

        val date = try {
            val utcTimeForLastLogin = SimpleDateFormat("yyyy-MM-dd HH:mm:ss'Z'", Locale.getDefault())
            utcTimeForLastLogin.timeZone = TimeZone.getTimeZone("UTC")
            utcTimeForLastLogin.parse(lastLoginTime)
        } catch (e: ParseException) {
            // Here a parse failure is logged as an error and ends the call, with no fallback
            // value.
            DkLog.e(message = "Error parsing date", throwable = e, tag = "GetLastLoginTimeUseCase")
            return null
        } ?: return null

        val timeZone = TimeZone.getDefault()
        // Daylight status is checked at the parsed instant, not the current time, so a summer
        // login shows the summer abbreviation even when it is read in winter.
        val zoneSymbol = timeZone.getDisplayName(timeZone.inDaylightTime(date), TimeZone.SHORT)

        // The date uses the same local zone as the time, so near midnight it can differ from the
        // UTC date in the claim.
        val dateFormat = SimpleDateFormat("M/d/yy", Locale.getDefault())
        dateFormat.timeZone = timeZone
        val localDate = dateFormat.format(date)

        // 12-hour clock with an am/pm marker. Example: 18:30:00 UTC, shown in a zone five hours
        // behind UTC, becomes 01:30:00 PM.
        val timeFormat = SimpleDateFormat("hh:mm:ss a", Locale.getDefault())
        timeFormat.timeZone = timeZone
        val localTime = timeFormat.format(date)

        return playspanResourceRepository.getLastLoginTimeString(
            localDate,
            localTime,
            zoneSymbol
        )
    }
}
