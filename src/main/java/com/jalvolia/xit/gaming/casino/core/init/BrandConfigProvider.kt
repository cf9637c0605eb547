/*
 * Declares brand settings: domain lookup per subdomain and environment, loyalty support,
 * identifiers, currency naming, authorized hosts and deeplink parts.
 */
package com.jalvolia.xit.gaming.casino.core.init

import com.jalvolia.app.Environment
import com.jalvolia.app.Operator

interface BrandConfigProvider {
    fun getDomain(subDomain: String, environment: Environment): String

    fun getIsLoyaltySupported(): Boolean
    val appId: String
    /**
     * Read by getOperatorType to choose an OperatorType.
     */
    val operator: Operator
    val pokerBaseSubDomain: String
    val brandCurrencyDollarsStringName: String
    val defaultSiteExperience: String
    val authorizedHosts: List<String>
    val deeplinkHost: String
    val urlDeeplinkHost: String
    val deeplinkPath: String
    val deeplinkFormat: String
}
