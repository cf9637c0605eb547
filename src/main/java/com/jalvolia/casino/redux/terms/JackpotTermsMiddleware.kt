/*
 * Turns an Initialize action into a terms URL and a web view flag, both read from the current
 * config flow values, and dispatches them as SetJackpotState before passing the original action
 * on.
 */
package com.jalvolia.casino.redux.terms

import com.jalvolia.app.DkProduct
import com.jalvolia.app.ProductInfo
import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider

public fun createJackpotTermsMiddleware(
    casinoDomainProvider: CasinoDomainProvider,
    productConfigProvider: ProductConfigProvider,
    appConfigManager: AppConfigManager,
    productInfo: ProductInfo
): (Store<JackpotTermsState>) -> ((Action) -> Unit) -> (Action) -> Unit =
    createMiddleware { store, next, action ->
        when (action) {
            is JackpotTermsActions.Initialize -> {
                // Sportsbook takes the site experience from the active product config, while other
                // products use the name of the app config's site experience.
                val siteExperience = if (productInfo.product == DkProduct.SPORTSBOOK) {
                    productConfigProvider.productConfigFlow.value.activeProductConfig.crossProductSiteExperience
                } else {
                    appConfigManager.siteExperienceFlow.value.name
                }
                // For example, guid abc gives baseUrl/jackpots/abc/terms?siteExperience=value,
                // with both values inserted as they are.
                val url = "${casinoDomainProvider.baseUrl}/jackpots/" +
                        "${action.guid}/terms?siteExperience=${siteExperience}"
                // Without a configured game rules URL the terms are shown in the web view
                val shouldUseWebView =
                    productConfigProvider.productConfigFlow.value.activeProductConfig.casinoGameRulesUrl.isNullOrEmpty()
                // The reducer is what stores this URL and flag in JackpotTermsState.
                store.dispatch(JackpotTermsActions.SetJackpotState(url, shouldUseWebView))
            }
            else -> {}
        }
        // Every action, Initialize included, is forwarded unchanged.
        next(action)
    }
