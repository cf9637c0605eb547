/*
 * Builds the single BaseDomain for the permissions service and maps each of the three SDK
 * environments to its URL supplier from PermissionsNetworkEnvironment. Every request gets JSON
 * content-type and accept headers and a format=json query parameter. When a site experience is
 * set, requests also get a leading path.
 */
package com.jalvolia.accountplatformpermissionssdk.core.api.networking

import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsEnvironment
import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.Environment
import com.jalvolia.networking.NamedValue

class PermissionsDomain(
    private val environment: PermissionsNetworkEnvironment,
    private val siteExperience: String,
) {
    operator fun invoke(): BaseDomain =
        BaseDomain(
            name = "ap-permissions-sdk",
            domains = mapOf(
                environment(PermissionsEnvironment.PROD),
                environment(PermissionsEnvironment.PREPROD),
                environment(PermissionsEnvironment.TEST)
            ),
            defaultQueryParams = getDefaultQueryParams(),
            defaultHeaders = getDefaultHeaders(),
            defaultPrefixedPathSegments = getDefaultPrefixedPathSegments(siteExperience),
        )

    /**
     * These lambdas ignore their domain and environment arguments, so the values are the same in
     * every environment.
     */
    private fun getDefaultHeaders(): (BaseDomain, Environment) -> List<NamedValue> =
        { _, _ ->
            listOf(
                NamedValue("Content-Type", "application/json;charset=utf-8"),
                NamedValue("Accept", "application/json"),
            )
        }

    private fun getDefaultQueryParams(): (BaseDomain, Environment) -> List<NamedValue> =
        { _, _ ->
            listOf(NamedValue("format", "json"))
        }

    /**
     * An empty siteExperience adds no segments, while "uk", for example, prefixes paths with
     * sites/uk.
     */
    private fun getDefaultPrefixedPathSegments(siteExperience: String) = { _: BaseDomain, _: Environment ->
        if (siteExperience.isEmpty()) {
            listOf()
        } else {
            listOf("sites", siteExperience)
        }
    }
}
