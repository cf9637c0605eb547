/*
 * Builds the BaseDomain named "ap-ui-sdk" that APUIApiClient passes to DkNetworking. The domain
 * map takes one entry per APUiEnvironment from the network environment pair. Headers and path
 * prefix segments are produced by lambdas, the latter from the optional base URL.
 */
package com.jalvolia.accountplatform.core.api

import com.jalvolia.accountplatform.accountpage.domain.model.AccountPageAppInfo
import com.jalvolia.app.DeviceInfo
import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.Environment
import com.jalvolia.networking.NamedValue

import java.net.URL

internal class APUIDomain(
    private val appInfo: AccountPageAppInfo,
    private val deviceInfo: DeviceInfo,
    private val networkEnvironment: APUINetworkEnvironmentPair,
    private val baseUrl: String?
) {
    operator fun invoke(): BaseDomain {
        return BaseDomain(
            name = "ap-ui-sdk",
            domains = mapOf(
                networkEnvironment.invoke(APUiEnvironment.PROD),
                networkEnvironment.invoke(APUiEnvironment.PREPROD),
                networkEnvironment.invoke(APUiEnvironment.TEST),
            ),
            defaultHeaders = getDefaultHeaders(appInfo, deviceInfo),
            // Non-empty path segments of the base URL, or none if it can't be parsed
            defaultPrefixedPathSegments = { _, _ ->
                val url = baseUrl.toString()

                try {
                    URL(url).path.split("/").filter { it.isNotEmpty() }
                } catch (e: Exception) {
                    emptyList()
                }
            }
        )
    }

    private fun getDefaultHeaders(
        appInfo: AccountPageAppInfo,
        deviceInfo: DeviceInfo
    ): (BaseDomain, Environment) -> List<NamedValue> = { _, _ ->
        listOf(
            NamedValue("User-Agent", appInfo.userAgent ?: "${appInfo.name}/${appInfo.version}" +
                    " (${deviceInfo.systemName}; ${deviceInfo.deviceModel}; Android ${deviceInfo.systemVersion})"),
            NamedValue("Content-Type", "application/json;charset=utf-8"),
            NamedValue("Accept", "application/json")
        )
    }
}
