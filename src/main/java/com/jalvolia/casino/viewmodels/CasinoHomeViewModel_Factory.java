package com.jalvolia.casino.viewmodels;

import com.jalvolia.casino.core.pubsub.CasinoNativePusherClient;
import com.jalvolia.casino.core.util.CasinoDeepLinkGameLaunchHandler;
import com.jalvolia.casino.di.providers.ProductConfigProviderImpl;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;
import com.jalvolia.mobilebase.common.financialplatform.MBFinancialPlatformManager;
import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider;
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManager;
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository;
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyEventHandler;
import com.jalvolia.xit.gaming.casino.init.PPWRefreshEventProvider;
import com.jalvolia.xit.gaming.casino.repository.casinospins.CasinoSpinsRepository;
import com.jalvolia.xit.gaming.casino.viewmodel.lobby.CasinoHomeEnvironmentFactory;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;

import inject.LazyProvider;

/**
 * Builds a new CasinoHomeViewModel from fifteen dependencies. It stores the providers, not
 * resolved instances, so no dependency is looked up until get() runs.
 */
public final class CasinoHomeViewModel_Factory implements LazyProvider<CasinoHomeViewModel> {
    /**
     * These fields are declared in a different order from the constructor parameters. Only the
     * parameter order of the constructor, create() and newInstance() has to match.
     */
    private final LazyProvider<AppConfigManager> appConfigManagerProvider;
    private final LazyProvider<AuthenticationManager> authenticationManagerProvider;
    private final LazyProvider<BrandConfigProvider> brandConfigProvider;
    private final LazyProvider<CasinoDeepLinkGameLaunchHandler> casinoDeepLinkGameLaunchHandlerProvider;
    private final LazyProvider<CasinoLobbyEventHandler> casinoLobbyEventHandlerProvider;
    private final LazyProvider<CasinoSpinsRepository> casinoSpinsRepositoryProvider;
    private final LazyProvider<CasinoHomeEnvironmentFactory> environmentFactoryProvider;
    private final LazyProvider<FeatureFlagProvider> featureFlagProvider;
    private final LazyProvider<MBFinancialPlatformManager> financialPlatformManagerProvider;
    private final LazyProvider<GameLaunchManager> gameLaunchManagerProvider;
    private final LazyProvider<MultiJackpotRepository> multiJackpotRepositoryProvider;
    private final LazyProvider<PPWRefreshEventProvider> ppwRefreshEventProvider;
    private final LazyProvider<CasinoNativePusherClient> pusherClientProvider;
    private final LazyProvider<ProductConfigProviderImpl> productConfigProvider;
    private final LazyProvider<TrackingCoordinator> trackingCoordinatorProvider;

    /**
     * Each parameter has a distinct type argument, so a wrong argument order in create() fails to
     * compile. The providers themselves are stored unchanged.
     */
    public CasinoHomeViewModel_Factory(LazyProvider<CasinoHomeEnvironmentFactory> environmentFactoryProvider, LazyProvider<AppConfigManager> appConfigManagerProvider, LazyProvider<AuthenticationManager> authenticationManagerProvider, LazyProvider<CasinoLobbyEventHandler> casinoLobbyEventHandlerProvider, LazyProvider<GameLaunchManager> gameLaunchManagerProvider, LazyProvider<CasinoNativePusherClient> pusherClientProvider, LazyProvider<ProductConfigProviderImpl> productConfigProvider, LazyProvider<BrandConfigProvider> brandConfigProvider, LazyProvider<TrackingCoordinator> trackingCoordinatorProvider, LazyProvider<PPWRefreshEventProvider> ppwRefreshEventProvider, LazyProvider<CasinoDeepLinkGameLaunchHandler> casinoDeepLinkGameLaunchHandlerProvider, LazyProvider<MultiJackpotRepository> multiJackpotRepositoryProvider, LazyProvider<FeatureFlagProvider> featureFlagProvider, LazyProvider<MBFinancialPlatformManager> financialPlatformManagerProvider, LazyProvider<CasinoSpinsRepository> casinoSpinsRepositoryProvider) {
        this.environmentFactoryProvider = environmentFactoryProvider;
        this.appConfigManagerProvider = appConfigManagerProvider;
        this.authenticationManagerProvider = authenticationManagerProvider;
        this.casinoLobbyEventHandlerProvider = casinoLobbyEventHandlerProvider;
        this.gameLaunchManagerProvider = gameLaunchManagerProvider;
        this.pusherClientProvider = pusherClientProvider;
        this.productConfigProvider = productConfigProvider;
        this.brandConfigProvider = brandConfigProvider;
        this.trackingCoordinatorProvider = trackingCoordinatorProvider;
        this.ppwRefreshEventProvider = ppwRefreshEventProvider;
        this.casinoDeepLinkGameLaunchHandlerProvider = casinoDeepLinkGameLaunchHandlerProvider;
        this.multiJackpotRepositoryProvider = multiJackpotRepositoryProvider;
        this.featureFlagProvider = featureFlagProvider;
        this.financialPlatformManagerProvider = financialPlatformManagerProvider;
        this.casinoSpinsRepositoryProvider = casinoSpinsRepositoryProvider;
    }

    /**
     * Static entry point. It returns a new factory on every call; nothing is cached here.
     */
    public static CasinoHomeViewModel_Factory create(LazyProvider<CasinoHomeEnvironmentFactory> environmentFactoryProvider, LazyProvider<AppConfigManager> appConfigManagerProvider, LazyProvider<AuthenticationManager> authenticationManagerProvider, LazyProvider<CasinoLobbyEventHandler> casinoLobbyEventHandlerProvider, LazyProvider<GameLaunchManager> gameLaunchManagerProvider, LazyProvider<CasinoNativePusherClient> pusherClientProvider, LazyProvider<ProductConfigProviderImpl> productConfigProvider, LazyProvider<BrandConfigProvider> brandConfigProvider, LazyProvider<TrackingCoordinator> trackingCoordinatorProvider, LazyProvider<PPWRefreshEventProvider> ppwRefreshEventProvider, LazyProvider<CasinoDeepLinkGameLaunchHandler> casinoDeepLinkGameLaunchHandlerProvider, LazyProvider<MultiJackpotRepository> multiJackpotRepositoryProvider, LazyProvider<FeatureFlagProvider> featureFlagProvider, LazyProvider<MBFinancialPlatformManager> financialPlatformManagerProvider, LazyProvider<CasinoSpinsRepository> casinoSpinsRepositoryProvider) {
        return new CasinoHomeViewModel_Factory(environmentFactoryProvider, appConfigManagerProvider, authenticationManagerProvider, casinoLobbyEventHandlerProvider, gameLaunchManagerProvider, pusherClientProvider, productConfigProvider, brandConfigProvider, trackingCoordinatorProvider, ppwRefreshEventProvider, casinoDeepLinkGameLaunchHandlerProvider, multiJackpotRepositoryProvider, featureFlagProvider, financialPlatformManagerProvider, casinoSpinsRepositoryProvider);
    }

    /**
     * Creates the view model from already-resolved instances and bypasses the providers. The
     * argument order must follow the CasinoHomeViewModel constructor, which differs from the field
     * order above.
     */
    public static CasinoHomeViewModel newInstance(CasinoHomeEnvironmentFactory environmentFactory, AppConfigManager appConfigManager, AuthenticationManager authenticationManager, CasinoLobbyEventHandler casinoLobbyEventHandler, GameLaunchManager gameLaunchManager, CasinoNativePusherClient pusherClient, ProductConfigProviderImpl productConfig, BrandConfigProvider brandConfigProvider, TrackingCoordinator trackingCoordinator, PPWRefreshEventProvider ppwRefreshEventProvider, CasinoDeepLinkGameLaunchHandler casinoDeepLinkGameLaunchHandler, MultiJackpotRepository multiJackpotRepository, FeatureFlagProvider featureFlagProvider, MBFinancialPlatformManager financialPlatformManager, CasinoSpinsRepository casinoSpinsRepository) {
        return new CasinoHomeViewModel(environmentFactory, appConfigManager, authenticationManager, casinoLobbyEventHandler, gameLaunchManager, pusherClient, productConfig, brandConfigProvider, trackingCoordinator, ppwRefreshEventProvider, casinoDeepLinkGameLaunchHandler, multiJackpotRepository, featureFlagProvider, financialPlatformManager, casinoSpinsRepository);
    }

    /**
     * Every call asks all fifteen providers again and constructs a new view model. Whether the
     * dependencies are shared between view models depends on each provider, not on this factory.
     */
    @Override
    public CasinoHomeViewModel get() {
        // Java evaluates the arguments left to right, so the providers are resolved in parameter
        // order. If one throws, the providers after it are never called and no view model is
        // created.
        return newInstance(this.environmentFactoryProvider.get(), this.appConfigManagerProvider.get(), this.authenticationManagerProvider.get(), this.casinoLobbyEventHandlerProvider.get(), this.gameLaunchManagerProvider.get(), this.pusherClientProvider.get(), this.productConfigProvider.get(), this.brandConfigProvider.get(), this.trackingCoordinatorProvider.get(), this.ppwRefreshEventProvider.get(), this.casinoDeepLinkGameLaunchHandlerProvider.get(), this.multiJackpotRepositoryProvider.get(), this.featureFlagProvider.get(), this.financialPlatformManagerProvider.get(), this.casinoSpinsRepositoryProvider.get());
    }
}
