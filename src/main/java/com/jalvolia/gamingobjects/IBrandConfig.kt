/*
 * Describes the settings each brand supplies: operator, app id, hosts, subdomains, per-environment
 * domain roots, config types and feature flags. It also has a default getDomain that turns a
 * subdomain and an environment into an https base URL.
 */
package com.jalvolia.gamingobjects

import com.jalvolia.app.Environment
import com.jalvolia.app.Operator

interface IBrandConfig {
    val operator: Operator
    val appId: String

    val urlDeeplinkHost: String
    val defaultSiteExperience: String
    val pokerBaseSubDomain: String
    val casinoBaseSubdomain: String
    val deeplinkHost: String
    val deeplinkFormat: String
    val productConfigApiEndpoint: String
    val domainDev: String
    val domainTest: String
    val domainPreprod: String
    val domainProd: String
    val casinoConfigType: String
    val authorizedHosts: List<String>
    val brandCurrencyDollarsStringName: String
    val isLoyaltyEnabled: Boolean

    fun getDomain(subDomain: String, environment: Environment) = when (environment) {
        Environment.PROD -> "https://" + subDomain + "." + this.domainProd + ".com"
        Environment.TEST -> "https://" + subDomain + "." + this.domainTest + ".com"
        Environment.PREPROD -> "https://" + subDomain + "." + this.domainPreprod + ".com"
        else -> "https://" + subDomain + "." + this.domainDev + ".com"
    }

}
