package com.jalvolia.marketingplatformsdk.promotion.viewmodel

import androidx.lifecycle.ViewModel
import com.jalvolia.marketing.api.PromoQuery
import com.jalvolia.marketingplatformsdk.di.DaggerAssistedViewModelFactory
import com.jalvolia.marketingplatformsdk.di.SdkComponent
import com.jalvolia.marketingplatformsdk.promotion.PromoContext
import com.jalvolia.marketingplatformsdk.promotion.PromoStore

/**
 * Prefetches the promotions of every view on a page in one batch, so the views of that page
 * (strapline and others observing [PromoStore] by view key) find their promotions already loading.
 */
internal class PromoPageContextViewModel(
    private val promoStore: PromoStore,
) : ViewModel() {

    /**
     * Registers the page's views with the store and fetches them together.
     */
    fun loadPage(page: PromoContext.Page) {
        promoStore.dispatch(
            PromoStore.Action.FetchPage(
                pageKey = page.pageKey,
                queries = page.viewKeyToPromoQueryParams.mapValues { (_, view) ->
                    PromoQuery.Params(
                        view.product.name,
                        view.zone,
                        view.filters,
                        view.promotionCount,
                    )
                }
            )
        )
    }

    companion object {
        fun factory(): DaggerAssistedViewModelFactory<PromoPageContextViewModel> =
            object : DaggerAssistedViewModelFactory<PromoPageContextViewModel>() {
                override fun create(sdkComponent: SdkComponent): PromoPageContextViewModel =
                    PromoPageContextViewModel(sdkComponent.promoStore())
            }
    }
}
