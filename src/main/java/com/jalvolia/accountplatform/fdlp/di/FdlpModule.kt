/*
 * Dagger bindings for the landing page subcomponent: the repository wraps PromoManager and
 * LocalStorage, the use case wraps the repository, and the cookie manager is the platform
 * instance. Every binding is FdlpScope'd, so one component instance reuses each object.
 */
package com.jalvolia.accountplatform.fdlp.di

import android.webkit.CookieManager
import com.jalvolia.accountplatform.fdlp.data.repository.DefaultFdlpRepository
import com.jalvolia.accountplatform.fdlp.domain.repository.FdlpRepository
import com.jalvolia.accountplatform.fdlp.domain.usecase.GetPromotionsUseCase
import com.jalvolia.accountplatform.promos.PromoManager
import com.jalvolia.accountplatform.util.LocalStorage
import dagger.Module
import dagger.Provides

@Module
class FdlpModule {

    @FdlpScope
    @Provides
    fun providesGetPromotionsUseCase(fdlpRepository: FdlpRepository): GetPromotionsUseCase {
        return GetPromotionsUseCase(fdlpRepository = fdlpRepository)
    }

    @FdlpScope
    @Provides
    fun providesFdlpRepository(
        promoManager: PromoManager,
        localStorage: LocalStorage
    ): FdlpRepository {
        return DefaultFdlpRepository(promoManager = promoManager, localStorage = localStorage)
    }

    @FdlpScope
    @Provides
    fun providesCookieManager(): CookieManager {
        // getInstance returns the process-wide WebView cookie store.
        return CookieManager.getInstance()
    }
}
