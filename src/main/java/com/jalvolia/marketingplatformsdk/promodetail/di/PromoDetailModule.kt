/*
 * Provides the promo detail bindings: the repository is built around this module's
 * WebMessageDispatcher, and all providers are scoped, so each component instance creates them
 * once.
 */
package com.jalvolia.marketingplatformsdk.promodetail.di

import com.jalvolia.marketingplatformsdk.promodetail.data.repository.DefaultPromoDetailRepository
import com.jalvolia.marketingplatformsdk.promodetail.domain.repository.PromoDetailRepository
import com.jalvolia.marketingplatformsdk.promodetail.domain.usecase.GenerateWebViewErrorMessageUseCase
import com.jalvolia.mobilebase.WebMessageDispatcher
import dagger.Module
import dagger.Provides

@Module
internal class PromoDetailModule {

    @PromoDetailScope
    @Provides
    fun providePromoDetailRepository(messageDispatcher: WebMessageDispatcher): PromoDetailRepository =
        DefaultPromoDetailRepository(messageDispatcher)

    @PromoDetailScope
    @Provides
    fun provideMessageDispatcher(): WebMessageDispatcher = WebMessageDispatcher()

    @PromoDetailScope
    @Provides
    fun provideGenerateWebViewErrorMessageUseCase(): GenerateWebViewErrorMessageUseCase =
        GenerateWebViewErrorMessageUseCase()
}
