/*
 * Builds the casino core network services, repositories, tracking wrapper and dispatcher for the
 * Dagger graph. The five service methods each pass the networking client and a BaseDomain to
 * ServiceFactory and cast the result to the service interface. The repository methods then take
 * those services, together with config providers bound in CasinoCoreProvidersModule and
 * GameDataRepository bound in AbstractCasinoCoreModule. Dagger works out that construction order
 * itself, so consumers never have to call anything in sequence.
 */
package com.jalvolia.casino.core.di

import android.content.Context

import com.jalvolia.casino.core.tracking.CasinoTrackingCoordinator
import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.DkNetworking
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider
import com.jalvolia.xit.gaming.casino.core.init.ICasinoTrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.networking.api.service.ChangeUserPlayModeService
import com.jalvolia.xit.gaming.casino.core.networking.api.service.GamificationService
import com.jalvolia.xit.gaming.casino.core.networking.api.service.GlobalCasinoCreditsService
import com.jalvolia.xit.gaming.casino.core.networking.api.service.LisaApiService
import com.jalvolia.xit.gaming.casino.core.networking.api.service.WiseauGameService
import com.jalvolia.xit.gaming.casino.core.provider.CasinoEmbedBottomNavProviderImpl
import com.jalvolia.xit.gaming.casino.core.repository.game.ApiGameRepository
import com.jalvolia.xit.gaming.casino.core.repository.game.ApiGamificationRepository
import com.jalvolia.xit.gaming.casino.core.repository.game.GameRepository
import com.jalvolia.xit.gaming.casino.core.repository.game.GamificationRepository
import com.jalvolia.xit.gaming.casino.core.repository.globalCasinoCredits.ApiGlobalCasinoCreditsRepository
import com.jalvolia.xit.gaming.casino.core.repository.globalCasinoCredits.GlobalCasinoCreditsRepository
import com.jalvolia.xit.gaming.casino.core.util.ResourceHandler
import com.jalvolia.xit.gaming.core.auth.AuthProvider
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import com.jalvolia.networking.helpers.ServiceFactory

/**
 * No method here is scoped but providesGlobalCasinoCreditsRepository, whose one repository the
 * lobby, the PPW cards and the game view share; Dagger calls the others again for every injection
 * point and each consumer receives its own instance.
 */
@Module
object CasinoCoreModule {

    /**
     * Wraps the injected Context, which the component must bind somewhere, or the graph fails to
     * compile.
     */
    @Provides
    fun provideResourceHandler(
        context: Context
    ): ResourceHandler {
        return ResourceHandler(context)
    }

    /**
     * Adapts the app-wide TrackingCoordinator to the casino-specific ICasinoTrackingCoordinator
     * interface.
     */
    @Provides
    fun providesCasinoTrackingCoordinator(trackingCoordinator: TrackingCoordinator): ICasinoTrackingCoordinator {
        return CasinoTrackingCoordinator(trackingCoordinator)
    }

    /**
     * The parameter name has no effect on which binding arrives: with no qualifier, Dagger injects
     * the single BaseDomain binding in the graph, the same one that the four apiBaseDomain
     * services below receive.
     */
    @Provides
    fun providesWiseauGameService(
        client: DkNetworking,
        casinoBaseDomain: BaseDomain
    ): WiseauGameService {
        // The explicit cast throws ClassCastException at injection time if ServiceFactory.create
        // returns something that does not implement WiseauGameService.
        return ServiceFactory.create(
            client, "client", casinoBaseDomain, "casinoBaseDomain", casinoBaseDomain,
            WiseauGameService::class.java
        ) as WiseauGameService
    }

    @Provides
    fun providesLisaService(
        client: DkNetworking,
        apiBaseDomain: BaseDomain
    ): LisaApiService {
        return ServiceFactory.create(
            client, "client", apiBaseDomain, "apiBaseDomain", apiBaseDomain,
            LisaApiService::class.java
        ) as LisaApiService
    }

    @Provides
    fun providesChangeUserPlayModeService(
        client: DkNetworking,
        apiBaseDomain: BaseDomain
    ): ChangeUserPlayModeService {
        return ServiceFactory.create(
            client, "client", apiBaseDomain, "apiBaseDomain", apiBaseDomain,
            ChangeUserPlayModeService::class.java
        ) as ChangeUserPlayModeService
    }

    @Provides
    fun providesGamificationService(
        client: DkNetworking,
        apiBaseDomain: BaseDomain
    ): GamificationService {
        return ServiceFactory.create(
            client, "client", apiBaseDomain, "apiBaseDomain", apiBaseDomain,
            GamificationService::class.java
        ) as GamificationService
    }

    @Provides
    fun providesGlobalCasinoCreditsService(
        client: DkNetworking,
        apiBaseDomain: BaseDomain
    ): GlobalCasinoCreditsService {
        return ServiceFactory.create(
            client, "client", apiBaseDomain, "apiBaseDomain", apiBaseDomain,
            GlobalCasinoCreditsService::class.java
        ) as GlobalCasinoCreditsService
    }

    /**
     * Because this method is unscoped, every GameRepository consumer gets its own
     * ApiGameRepository, and a new LisaApiService is created through providesLisaService for each
     * one.
     */
    @Provides
    fun providesGameRepository(
        lisaApiService: LisaApiService,
        brandConfigProvider: BrandConfigProvider,
        gameDataRepository: GameDataRepository,
        featureFlagProvider: FeatureFlagProvider
    ): GameRepository {
        return ApiGameRepository(
            lisaApiService,
            brandConfigProvider,
            gameDataRepository,
            featureFlagProvider
        )
    }

    /**
     * Built fresh for each injection, with a new GamificationService from
     * providesGamificationService each time.
     */
    @Provides
    fun providesGamificationRepository(
        gamificationService: GamificationService,
        productConfigProvider: ProductConfigProvider,
        casinoDomainProvider: CasinoDomainProvider
    ): GamificationRepository {
        return ApiGamificationRepository(
            gamificationService, productConfigProvider, casinoDomainProvider
        )
    }

    @Provides
    @Singleton
    fun providesGlobalCasinoCreditsRepository(
        globalCasinoCreditsService: GlobalCasinoCreditsService,
        trackingCoordinator: TrackingCoordinator,
        productConfigProvider: ProductConfigProvider,
        gameDataRepository: GameDataRepository,
        authProvider: AuthProvider
    ): GlobalCasinoCreditsRepository {
        return ApiGlobalCasinoCreditsRepository(
            globalCasinoCreditsService,
            trackingCoordinator,
            productConfigProvider,
            gameDataRepository,
            authProvider
        )
    }

    /**
     * Every request for CoroutineDispatcher receives Dispatchers.IO. Changing the returned value here changes it for all
     * consumers at once, which also makes this the place to substitute a value in tests.
     */
    @Provides
    fun providesCoroutineDispatcher(): CoroutineDispatcher {
        // Dispatchers.IO is a shared pool sized for blocking work, so consumers that run network
        // or disk calls on it keep them off the main thread.
        return Dispatchers.IO
    }

    @Provides
    fun providesCasinoEmbedBottomNavProviderImpl(): CasinoEmbedBottomNavProviderImpl {
        return CasinoEmbedBottomNavProviderImpl()
    }
}
