/*
 * Builds a CasinoHomeViewModel from fifteen dependencies, each reached through a javax.inject
 * Provider. The constructor stores the providers once. Each call to get() then asks every provider
 * for a value, in constructor-parameter order, and passes the results to newInstance, which calls
 * the CasinoHomeViewModel constructor. create() is a static way to build the factory.
 * newInstance() lets a caller that already holds the dependencies skip the providers. Apart from
 * the fifteen final provider references, set only in the constructor, the factory keeps no state.
 */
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

import javax.inject.Provider;

/**
 * Implements Provider<CasinoHomeViewModel>, so the factory can be passed wherever a provider of
 * this view model is expected. Each get() builds a new view model with new and caches nothing.
 */
public final class CasinoHomeViewModel_Factory implements Provider<CasinoHomeViewModel> {
    /**
     * The fields are declared in a different order from the constructor parameters, and that is
     * harmless. What must stay aligned is the parameter sequence shared by the constructor,
     * create, newInstance and the argument list in get.
     */
    private final Provider<AppConfigManager> appConfigManagerProvider;
    private final Provider<AuthenticationManager> authenticationManagerProvider;
    private final Provider<BrandConfigProvider> brandConfigProvider;
    private final Provider<CasinoDeepLinkGameLaunchHandler> casinoDeepLinkGameLaunchHandlerProvider;
    private final Provider<CasinoLobbyEventHandler> casinoLobbyEventHandlerProvider;
    private final Provider<CasinoSpinsRepository> casinoSpinsRepositoryProvider;
    private final Provider<CasinoHomeEnvironmentFactory> environmentFactoryProvider;
    private final Provider<FeatureFlagProvider> featureFlagProvider;
    private final Provider<MBFinancialPlatformManager> financialPlatformManagerProvider;
    private final Provider<GameLaunchManager> gameLaunchManagerProvider;
    private final Provider<MultiJackpotRepository> multiJackpotRepositoryProvider;
    private final Provider<PPWRefreshEventProvider> ppwRefreshEventProvider;
    private final Provider<CasinoNativePusherClient> pusherClientProvider;
    private final Provider<ProductConfigProviderImpl> productConfigProvider;
    private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

    /**
     * Stores each provider without calling it and without any null check, so building the factory
     * creates none of the dependencies. A null provider only shows up as a NullPointerException on
     * the first get().
     */
    public CasinoHomeViewModel_Factory(Provider<CasinoHomeEnvironmentFactory> environmentFactoryProvider, Provider<AppConfigManager> appConfigManagerProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<CasinoLobbyEventHandler> casinoLobbyEventHandlerProvider, Provider<GameLaunchManager> gameLaunchManagerProvider, Provider<CasinoNativePusherClient> pusherClientProvider, Provider<ProductConfigProviderImpl> productConfigProvider, Provider<BrandConfigProvider> brandConfigProvider, Provider<TrackingCoordinator> trackingCoordinatorProvider, Provider<PPWRefreshEventProvider> ppwRefreshEventProvider, Provider<CasinoDeepLinkGameLaunchHandler> casinoDeepLinkGameLaunchHandlerProvider, Provider<MultiJackpotRepository> multiJackpotRepositoryProvider, Provider<FeatureFlagProvider> featureFlagProvider, Provider<MBFinancialPlatformManager> financialPlatformManagerProvider, Provider<CasinoSpinsRepository> casinoSpinsRepositoryProvider) {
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
     * Static counterpart of the constructor, taking the same fifteen parameters in the same order.
     * It adds no caching, so two calls give two independent factories that share only the provider
     * objects passed in.
     */
    public static CasinoHomeViewModel_Factory create(Provider<CasinoHomeEnvironmentFactory> environmentFactoryProvider, Provider<AppConfigManager> appConfigManagerProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<CasinoLobbyEventHandler> casinoLobbyEventHandlerProvider, Provider<GameLaunchManager> gameLaunchManagerProvider, Provider<CasinoNativePusherClient> pusherClientProvider, Provider<ProductConfigProviderImpl> productConfigProvider, Provider<BrandConfigProvider> brandConfigProvider, Provider<TrackingCoordinator> trackingCoordinatorProvider, Provider<PPWRefreshEventProvider> ppwRefreshEventProvider, Provider<CasinoDeepLinkGameLaunchHandler> casinoDeepLinkGameLaunchHandlerProvider, Provider<MultiJackpotRepository> multiJackpotRepositoryProvider, Provider<FeatureFlagProvider> featureFlagProvider, Provider<MBFinancialPlatformManager> financialPlatformManagerProvider, Provider<CasinoSpinsRepository> casinoSpinsRepositoryProvider) {
        return new CasinoHomeViewModel_Factory(environmentFactoryProvider, appConfigManagerProvider, authenticationManagerProvider, casinoLobbyEventHandlerProvider, gameLaunchManagerProvider, pusherClientProvider, productConfigProvider, brandConfigProvider, trackingCoordinatorProvider, ppwRefreshEventProvider, casinoDeepLinkGameLaunchHandlerProvider, multiJackpotRepositoryProvider, featureFlagProvider, financialPlatformManagerProvider, casinoSpinsRepositoryProvider);
    }

    /**
     * Passes its arguments by position to the CasinoHomeViewModel constructor, so this parameter
     * order is the contract with that constructor. A new dependency needs a field, and a parameter
     * at the same position in the constructor, create, here and the call in get.
     */
    public static CasinoHomeViewModel newInstance(CasinoHomeEnvironmentFactory environmentFactory, AppConfigManager appConfigManager, AuthenticationManager authenticationManager, CasinoLobbyEventHandler casinoLobbyEventHandler, GameLaunchManager gameLaunchManager, CasinoNativePusherClient pusherClient, ProductConfigProviderImpl productConfig, BrandConfigProvider brandConfigProvider, TrackingCoordinator trackingCoordinator, PPWRefreshEventProvider ppwRefreshEventProvider, CasinoDeepLinkGameLaunchHandler casinoDeepLinkGameLaunchHandler, MultiJackpotRepository multiJackpotRepository, FeatureFlagProvider featureFlagProvider, MBFinancialPlatformManager financialPlatformManager, CasinoSpinsRepository casinoSpinsRepository) {
        return new CasinoHomeViewModel(environmentFactory, appConfigManager, authenticationManager, casinoLobbyEventHandler, gameLaunchManager, pusherClient, productConfig, brandConfigProvider, trackingCoordinator, ppwRefreshEventProvider, casinoDeepLinkGameLaunchHandler, multiJackpotRepository, featureFlagProvider, financialPlatformManager, casinoSpinsRepository);
    }

    @Override
    public CasinoHomeViewModel get() {
        // Java evaluates the arguments left to right, so the providers are queried from
        // environmentFactoryProvider through casinoSpinsRepositoryProvider, each exactly once per
        // call. If one provider's get() throws, the providers after it are never queried and no
        // view model is built. Whether a provider hands back a shared or a fresh object depends on
        // that provider, not on this method.
        return newInstance(this.environmentFactoryProvider.get(), this.appConfigManagerProvider.get(), this.authenticationManagerProvider.get(), this.casinoLobbyEventHandlerProvider.get(), this.gameLaunchManagerProvider.get(), this.pusherClientProvider.get(), this.productConfigProvider.get(), this.brandConfigProvider.get(), this.trackingCoordinatorProvider.get(), this.ppwRefreshEventProvider.get(), this.casinoDeepLinkGameLaunchHandlerProvider.get(), this.multiJackpotRepositoryProvider.get(), this.featureFlagProvider.get(), this.financialPlatformManagerProvider.get(), this.casinoSpinsRepositoryProvider.get());
    }
}
