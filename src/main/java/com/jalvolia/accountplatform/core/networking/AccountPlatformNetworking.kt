/*
 * Builds operator-specific BaseDomain definitions and exposes the environment resolver they rely
 * on.
 */
package com.jalvolia.accountplatform.core.networking

import com.jalvolia.accountplatform.core.model.APOperator
import com.jalvolia.networking.BaseDomain

interface AccountPlatformNetworking {
    fun getBaseDomain(operator: APOperator, siteExperience: String? = null): BaseDomain
    val environment: APNetworkingEnvironment
}
