/*
 * Builds casino URLs from brand config domains and the environment held in the current app config
 * state. It also reads the promotions opt-in host from the active product config. Every getter
 * recomputes its value on access, so a change of environment or product config shows up on the
 * next read.
 */
package com.jalvolia.casino.core.di.providers

import com.jalvolia.gaming.common.utils.SubDomain
import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider
import com.jalvolia.gamingobjects.IBrandConfig
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigState
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider

class CasinoDomainProviderImpl(
    private val appConfigManager: AppConfigManager,
    private val brandConfig: IBrandConfig,
    private val productConfigProvider: ProductConfigProvider,
) : CasinoDomainProvider {
    override val baseUrl: String
        get() = brandConfig.getDomain(brandConfig.casinoBaseSubdomain, (appConfigManager.stateFlow.value as AppConfigState).environment)

    /**
     * Uses the shared API subdomain instead of the casino base subdomain, under the same
     * environment as baseUrl.
     */
    override val apiBaseUrl: String
        get() = brandConfig.getDomain(SubDomain.API.value, (appConfigManager.stateFlow.value as AppConfigState).environment)

    /**
     * Comes from the product config flow's current value, not from the brand config.
     */
    override val promotionsOptInBaseUrl: String
        get() = productConfigProvider.productConfigFlow.value.activeProductConfig.blitzBaseApiHost
}
