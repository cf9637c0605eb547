/*
 * Builds the BaseDomain named mp-sdk-api-client from one entry per app environment, a fixed JSON
 * format query parameter and JSON headers carrying a User-Agent made from app and device info. The
 * site-experience overload also adds prefixed path segments. Each part is passed to BaseDomain as
 * a lambda that ignores its BaseDomain and Environment arguments, so the values are fixed when the
 * domain is built.
 */
package com.jalvolia.marketingplatformsdk.core.api

import com.jalvolia.app.AppInfo
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.SiteExperience
import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.Environment
import com.jalvolia.networking.NamedValue

internal class DefaultApiDomain : ApiDomain {
    /**
     * One shared list, reused by every query-parameter lambda this instance returns.
     */
    private val defaultQueryParams = listOf(NamedValue("format", "json"))

    private fun getDefaultHeaders(appInfo: AppInfo, deviceInfo: DeviceInfo): (BaseDomain, Environment) -> List<NamedValue> =
        { _, _ ->
            listOf(
                NamedValue("User-Agent", "${appInfo.name}/${appInfo.versionName} (${deviceInfo.systemName}; ${deviceInfo.deviceModel}; Android ${deviceInfo.systemVersion})"),
                NamedValue("Content-Type", "application/json;charset=utf-8"),
                NamedValue("Accept", "application/json")
            )
        }

    private fun getDefaultPrefixedPathSegments(siteExperience: SiteExperience): (BaseDomain, Environment) -> List<String> =
        { _, _ ->
            if (siteExperience.name.isEmpty()) {
                listOf()
            } else {
                listOf("sites", siteExperience.name)
            }
        }

    private fun getDefaultQueryParams(): (BaseDomain, Environment) -> List<NamedValue> =
        { _, _ -> defaultQueryParams }

    override operator fun invoke(
        appInfo: AppInfo,
        deviceInfo: DeviceInfo,
        environment: ApiEnvironment
    ): BaseDomain {
        // Built from exactly PROD, PREPROD and TEST. If two of them map to the same networking
        // key, mapOf keeps the later one: TEST over PREPROD over PROD.
        val environments = mapOf(
            environment(com.jalvolia.app.Environment.PROD),
            environment(com.jalvolia.app.Environment.PREPROD),
            environment(com.jalvolia.app.Environment.TEST)
        )

        val headers = getDefaultHeaders(appInfo, deviceInfo)
        val queryParams = getDefaultQueryParams()

        return BaseDomain(
            "mp-sdk-api-client",
            environments,
            queryParams,
            headers
        )
    }

    override fun invoke(
        appInfo: AppInfo,
        deviceInfo: DeviceInfo,
        environment: ApiEnvironment,
        siteExperience: SiteExperience
    ): BaseDomain {
        val environments = mapOf(
            environment(com.jalvolia.app.Environment.PROD),
            environment(com.jalvolia.app.Environment.PREPROD),
            environment(com.jalvolia.app.Environment.TEST)
        )

        val headers = getDefaultHeaders(appInfo, deviceInfo)
        val queryParams = getDefaultQueryParams()
        // The prefixed path segments are the only difference from the three-argument overload.
        val prefixedPath = getDefaultPrefixedPathSegments(siteExperience)

        return BaseDomain(
            "mp-sdk-api-client",
            environments,
            queryParams,
            headers,
            prefixedPath
        )
    }
}
