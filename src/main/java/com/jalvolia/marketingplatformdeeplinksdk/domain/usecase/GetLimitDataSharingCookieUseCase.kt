/*
 * Reads the "PRV" cookie stored for the operator's base URL in the current environment and reports
 * whether data sharing is limited. The cookie is parsed as "&"-separated key=value pairs, and the
 * result is false only when its "3P" field is exactly "1".
 */
package com.jalvolia.marketingplatformdeeplinksdk.domain.usecase

import com.jalvolia.app.AppInfo
import com.jalvolia.app.Environment
import com.jalvolia.marketingplatformdeeplinksdk.core.extension.baseUrl
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar

import kotlinx.coroutines.flow.StateFlow

class GetLimitDataSharingCookieUseCase(
    private val cookieJar: DkMobileBaseCookieJar,
    private val environmentFlow: StateFlow<Environment>,
    private val appInfo: AppInfo
) {
    operator fun invoke(): Boolean {
        val url = appInfo.operator.baseUrl(environmentFlow.value)
        // A missing cookie counts as limited.
        val cookieString: String = cookieJar.getCookie(url.toString(), "PRV") ?: return true
        val cookieMap: Map<String, String> =
            cookieString.split("&").filter { "=" in it }.associate {
                // Segments without "=" are skipped; parts after a second "=" are dropped,
                // and a repeated key keeps its last value.
                val (key, value) = it.split("=")
                key to value
            }
        // "3P=1&x=2" gives false, while "3P=0" or a cookie with no "3P" gives true.
        return cookieMap["3P"] != 1.toString()
    }
}
