/*
 * Exposes brand settings to the casino module through the BrandConfigProvider contract by
 * forwarding each member to the injected IBrandConfig. Nothing is cached: each getter reads the
 * brand config when it is called, so callers always see whatever the brand config returns at that
 * moment.
 */
package com.jalvolia.casino.core.di.providers

import com.jalvolia.app.Environment
import com.jalvolia.app.Operator
import com.jalvolia.gamingobjects.IBrandConfig
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider

class BrandConfigProviderImpl(
    private val brandConfig: IBrandConfig
) : BrandConfigProvider {
    override val appId: String
        get() = brandConfig.appId
    override val authorizedHosts: List<String>
        get() = brandConfig.authorizedHosts
    override val brandCurrencyDollarsStringName: String
        get() = brandConfig.brandCurrencyDollarsStringName
    override val deeplinkFormat: String
        get() = brandConfig.deeplinkFormat
    override val deeplinkHost: String
        get() = brandConfig.deeplinkHost
    override val deeplinkPath: String
        get() = brandConfig.deeplinkFormat
    override val defaultSiteExperience: String
        get() = brandConfig.defaultSiteExperience
    /**
     * Loyalty support is the brand's isLoyaltyEnabled flag, offered here as a function rather than
     * as a property.
     */
    override fun getIsLoyaltySupported(): Boolean {
        return brandConfig.isLoyaltyEnabled
    }
    override val operator: Operator
        get() = brandConfig.operator
    override val pokerBaseSubDomain: String
        get() = brandConfig.pokerBaseSubDomain
    override val urlDeeplinkHost: String
        get() = brandConfig.urlDeeplinkHost

    /**
     * Domain building is left entirely to the brand config, and this class adds no handling of its
     * own for the subdomain or the environment.
     */
    override fun getDomain(subDomain: String, environment: Environment): String {
        return brandConfig.getDomain(subDomain, environment)
    }
}
