/*
 * Builds the single BaseDomain for the SDK. It registers the base URLs of all three environments
 * from the PlayspanNetworkEnvironment and attaches default headers and query parameters. Headers
 * and parameters are lambdas over (BaseDomain, Environment) that ignore both arguments, so every
 * environment gets the same values.
 */
package com.jalvolia.accountplatformplayspansdk.core.networking

import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanDeviceInfo
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment
import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.Environment
import com.jalvolia.networking.NamedValue

/**
 * Represents the base domain for the Playspan SDK.
 * @param appInfo A [PlayspanAppInfo] instance that provides information about the app.
 * @param deviceInfo A [PlayspanDeviceInfo] instance that provides information about the device.
 * @param environment A [PlayspanNetworkEnvironment] instance that provides network environment data.
 */
internal class PlayspanDomain(
    private val appInfo: PlayspanAppInfo,
    private val deviceInfo: PlayspanDeviceInfo,
    private val environment: PlayspanNetworkEnvironment
) {
    private fun getDefaultHeaders(
        appInfo: PlayspanAppInfo,
        deviceInfo: PlayspanDeviceInfo
    ) : (BaseDomain, Environment) -> List<NamedValue> {
        // App and device properties are read each time the lambda runs, not when the domain is
        // built. For example, name "App", version "1.2", system "Android", model "X1" and version
        // "14" give "App/1.2 (Android; X1; Android 14)".
        return { _, _ ->
            val appName = appInfo.name
            val appVersion = appInfo.version
            val operatingSystem = deviceInfo.systemName
            val model = deviceInfo.deviceModel
            val operatingSystemVersion = deviceInfo.systemVersion
            val userAgent =
                "$appName/${appVersion} (${operatingSystem}; $model; Android $operatingSystemVersion)"
            listOf(
                NamedValue("User-Agent", userAgent),
                NamedValue("Content-Type", "application/json;charset=utf-8"),
                NamedValue("Accept", "application/json"),
            )
        }
    }

    /**
     * Every request on this domain gets format=json appended.
     */
    private fun getDefaultQueryParams() : (BaseDomain, Environment) -> List<NamedValue> {
        return { _, _ ->
            listOf(
                NamedValue("format", "json")
            )
        }
    }

    /**
     * Each environment(...) call yields a Pair of Environment and URL supplier, so mapOf keys the
     * domain's URLs by Environment.
     */
    operator fun invoke() = BaseDomain(
        name = "ap-playspan-sdk",
        domains = mapOf(
            environment(PlayspanEnvironment.PROD),
            environment(PlayspanEnvironment.PREPROD),
            environment(PlayspanEnvironment.TEST)
        ),
        defaultQueryParams = getDefaultQueryParams(),
        defaultHeaders = getDefaultHeaders(appInfo, deviceInfo = deviceInfo),
    )
}
