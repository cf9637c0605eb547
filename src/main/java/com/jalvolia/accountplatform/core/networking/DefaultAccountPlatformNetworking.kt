/*
 * Builds the BaseDomain the networking library uses for SDK calls: one host entry per tier from
 * DefaultNetworkingEnvironment, plus default JSON headers, a format=json query parameter and an
 * optional sites path prefix. The resolver is created once from subDomain and shared by
 * getBaseDomain and by callers reading environment.
 */
package com.jalvolia.accountplatform.core.networking

import com.jalvolia.accountplatform.core.model.APAppInfo
import com.jalvolia.accountplatform.core.model.APDeviceInfo
import com.jalvolia.accountplatform.core.model.APEnvironment
import com.jalvolia.accountplatform.core.model.APOperator
import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.Environment
import com.jalvolia.networking.NamedValue

internal class DefaultAccountPlatformNetworking(
    private val appInfo: APAppInfo,
    private val deviceInfo: APDeviceInfo,
    private val subDomain: SubDomain = SubDomain.API
) : AccountPlatformNetworking {

    /**
     * Created at construction, so every getBaseDomain call resolves hosts for the same subDomain.
     */
    override val environment: APNetworkingEnvironment = DefaultNetworkingEnvironment(subDomain)

    private fun getDefaultHeaders(
        appInfo: APAppInfo,
        deviceInfo: APDeviceInfo
    ): (BaseDomain, Environment) -> List<NamedValue> {
        // The lambda ignores its domain and environment arguments and rebuilds the header list on
        // each call; without a custom userAgent it uses name/version (systemName; deviceModel;
        // Android systemVersion).
        return { _, _ ->
            val userAgent = appInfo.userAgent ?: "${appInfo.name}/${appInfo.version} (${deviceInfo.systemName}; ${deviceInfo.deviceModel}; Android ${deviceInfo.systemVersion})"
            listOf(
                NamedValue("User-Agent", userAgent),
                NamedValue("Content-Type", "application/json;charset=utf-8"),
                NamedValue("Accept", "application/json")
            )
        }
    }

    /**
     * An empty siteExperience adds no segments; a value such as nj yields the prefix sites/nj.
     */
    private fun getDefaultPrefixedPathSegments(siteExperience: String): (BaseDomain, Environment) -> List<String> {
        return { _, _ ->
            if (siteExperience.isEmpty()) emptyList() else listOf("sites", siteExperience)
        }
    }

    private fun getDefaultQueryParams(): (BaseDomain, Environment) -> List<NamedValue> {
        return { _, _ -> listOf(NamedValue("format", "json")) }
    }

    /**
     * A null siteExperience becomes empty, so no prefix is added. The name embeds the subdomain
     * label, for example ap-sdk-api for the default API.
     */
    override fun getBaseDomain(operator: APOperator, siteExperience: String?): BaseDomain {
        return BaseDomain(
            name = "ap-sdk-${subDomain.description}",
            domains = mapOf(
                environment.get(
                    APEnvironment.PROD,
                    operator
                ),
                environment.get(
                    APEnvironment.PREPROD,
                    operator
                ),
                environment.get(
                    APEnvironment.TEST,
                    operator
                )
            ),
            defaultQueryParams = getDefaultQueryParams(),
            defaultHeaders = getDefaultHeaders(
                appInfo,
                deviceInfo
            ),
            defaultPrefixedPathSegments = getDefaultPrefixedPathSegments(
                siteExperience = siteExperience ?: "",
            ),
        )
    }
}
