/*
 * Builds the networking base domain from a per-environment URL resolver.
 */
package com.jalvolia.marketingplatformdeeplinksdk.core.api

import com.jalvolia.networking.BaseDomain

internal interface ApiDomain {
    operator fun invoke(apiEnvironment: ApiEnvironment): BaseDomain
}
