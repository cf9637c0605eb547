/*
 * Assembles the deeplink API base domain from the given ApiEnvironment's Prod, PreProd and Test
 * entries, plus fixed JSON headers and a format query parameter.
 */
package com.jalvolia.marketingplatformdeeplinksdk.core.api

import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.Environment
import com.jalvolia.networking.NamedValue

internal class DefaultApiDomain : ApiDomain {

    /**
     * A getter, so each read returns a new lambda; both arguments are ignored and the list is
     * always these two headers.
     */
    private val defaultHeaders: (BaseDomain, Environment) -> List<NamedValue>
        get() = { _, _ ->
            listOf(
                NamedValue("Content-Type", "application/json;charset=utf-8"),
                NamedValue("Accept", "application/json")
            )
        }

    private val defaultQueryParams: (BaseDomain, Environment) -> List<NamedValue>
        get() = { _, _ -> listOf(NamedValue("format", "json")) }

    override operator fun invoke(apiEnvironment: ApiEnvironment): BaseDomain {
        // Only PROD, PREPROD and TEST are queried; with DefaultApiEnvironment, ODI and DEV resolve
        // to the same Test pair, so they would add no entry.
        val environments =
            mapOf(
                apiEnvironment(com.jalvolia.app.Environment.PROD),
                apiEnvironment(com.jalvolia.app.Environment.PREPROD),
                apiEnvironment(com.jalvolia.app.Environment.TEST)
            )
        return BaseDomain(
            "mp-deeplink-sdk-api-client",
            environments,
            defaultQueryParams,
            defaultHeaders
        )
    }
}
