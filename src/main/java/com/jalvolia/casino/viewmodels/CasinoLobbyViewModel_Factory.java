/*
 * Builds a CasinoLobbyViewModel from seventeen dependencies, each held as a javax.inject Provider.
 * The constructor only stores the providers. Each get() call queries all seventeen in
 * constructor-parameter order and forwards the values to newInstance, which calls the
 * CasinoLobbyViewModel constructor by position. create() builds a factory from the same arguments,
 * and newInstance() serves callers that already hold resolved dependencies. The seventeen final
 * provider references, fixed at construction, are the only state.
 */
package com.jalvolia.casino.viewmodels;

import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider;
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider;
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManager;
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository;
import com.jalvolia.xit.gaming.casino.core.repository.globalCasinoCredits.GlobalCasinoCreditsRepository;
import com.jalvolia.xit.gaming.casino.init.CasinoConfigProvider;
import com.jalvolia.xit.gaming.casino.init.PPWRefreshEventProvider;
import com.jalvolia.xit.gaming.casino.repository.casinolobby.RecentlyPlayedRepository;
import com.jalvolia.xit.gaming.casino.repository.dailyrewards.DailyRewardsRepository;
import com.jalvolia.xit.gaming.casino.repository.freecasinocredits.FreeCasinoCreditsRepository;
import com.jalvolia.xit.gaming.casino.repository.loyaltystatus.LoyaltyStatusRepository;
import com.jalvolia.xit.gaming.casino.repository.rolloverbonus.RolloverBonusRepository;
import com.jalvolia.xit.gaming.casino.util.CasinoImageProvider;
import com.jalvolia.xit.gaming.casino.viewmodel.lobby.CasinoLobbyEnvironmentFactory;
import com.jalvolia.xit.gaming.core.auth.AuthProvider;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;

import javax.inject.Provider;

/**
 * As a Provider<CasinoLobbyViewModel> the factory stands in for a provider of the view model.
 * Every get() returns a newly constructed instance, and nothing is cached.
 */
public final class CasinoLobbyViewModel_Factory implements Provider<CasinoLobbyViewModel> {
    /**
     * authProvider is a Provider of AuthProvider, so authProvider.get() yields the AuthProvider
     * object itself. Declaration order here differs from constructor order, and only the
     * constructor order is relied on.
     */
    private final Provider<AuthProvider> authProvider;
    private final Provider<BrandConfigProvider> brandConfigProvider;
    private final Provider<CasinoConfigProvider> casinoConfigProvider;
    private final Provider<CasinoDomainProvider> domainProvider;
    private final Provider<CasinoLobbyEnvironmentFactory> environmentFactoryProvider;
    private final Provider<FeatureFlagProvider> featureFlagProvider;
    private final Provider<FreeCasinoCreditsRepository> freeCasinoCreditsRepositoryProvider;
    private final Provider<GameDataRepository> gameDataRepositoryProvider;
    private final Provider<GameLaunchManager> gameLaunchManagerProvider;
    private final Provider<GlobalCasinoCreditsRepository> globalCasinoCreditsRepositoryProvider;
    private final Provider<CasinoImageProvider> imageProvider;
    private final Provider<LoyaltyStatusRepository> loyaltyStatusRepositoryProvider;
    private final Provider<MultiJackpotRepository> multiJackpotRepositoryProvider;
    private final Provider<PPWRefreshEventProvider> ppwRefreshEventProvider;
    private final Provider<RecentlyPlayedRepository> recentlyPlayedRepositoryProvider;
    private final Provider<RolloverBonusRepository> rolloverBonusRepositoryProvider;
    private final Provider<DailyRewardsRepository> dailyRewardsRepositoryProvider;

    /**
     * Keeps the providers without calling them or checking them for null, so no dependency is
     * created yet. A null provider fails only when get() reaches it, with a NullPointerException.
     */
    public CasinoLobbyViewModel_Factory(Provider<CasinoLobbyEnvironmentFactory> environmentFactoryProvider, Provider<BrandConfigProvider> brandConfigProvider, Provider<CasinoConfigProvider> casinoConfigProvider, Provider<GameDataRepository> gameDataRepositoryProvider, Provider<CasinoDomainProvider> domainProvider, Provider<CasinoImageProvider> imageProvider, Provider<FeatureFlagProvider> featureFlagProvider, Provider<LoyaltyStatusRepository> loyaltyStatusRepositoryProvider, Provider<RolloverBonusRepository> rolloverBonusRepositoryProvider, Provider<FreeCasinoCreditsRepository> freeCasinoCreditsRepositoryProvider, Provider<DailyRewardsRepository> dailyRewardsRepositoryProvider, Provider<GlobalCasinoCreditsRepository> globalCasinoCreditsRepositoryProvider, Provider<AuthProvider> authProvider, Provider<PPWRefreshEventProvider> ppwRefreshEventProvider, Provider<RecentlyPlayedRepository> recentlyPlayedRepositoryProvider, Provider<GameLaunchManager> gameLaunchManagerProvider, Provider<MultiJackpotRepository> multiJackpotRepositoryProvider) {
        this.environmentFactoryProvider = environmentFactoryProvider;
        this.brandConfigProvider = brandConfigProvider;
        this.casinoConfigProvider = casinoConfigProvider;
        this.gameDataRepositoryProvider = gameDataRepositoryProvider;
        this.domainProvider = domainProvider;
        this.imageProvider = imageProvider;
        this.featureFlagProvider = featureFlagProvider;
        this.loyaltyStatusRepositoryProvider = loyaltyStatusRepositoryProvider;
        this.rolloverBonusRepositoryProvider = rolloverBonusRepositoryProvider;
        this.freeCasinoCreditsRepositoryProvider = freeCasinoCreditsRepositoryProvider;
        this.dailyRewardsRepositoryProvider = dailyRewardsRepositoryProvider;
        this.globalCasinoCreditsRepositoryProvider = globalCasinoCreditsRepositoryProvider;
        this.authProvider = authProvider;
        this.ppwRefreshEventProvider = ppwRefreshEventProvider;
        this.recentlyPlayedRepositoryProvider = recentlyPlayedRepositoryProvider;
        this.gameLaunchManagerProvider = gameLaunchManagerProvider;
        this.multiJackpotRepositoryProvider = multiJackpotRepositoryProvider;
    }

    /**
     * Takes the same seventeen parameters in the same order as the constructor and forwards them
     * unchanged. Each call returns a separate factory.
     */
    public static CasinoLobbyViewModel_Factory create(Provider<CasinoLobbyEnvironmentFactory> environmentFactoryProvider, Provider<BrandConfigProvider> brandConfigProvider, Provider<CasinoConfigProvider> casinoConfigProvider, Provider<GameDataRepository> gameDataRepositoryProvider, Provider<CasinoDomainProvider> domainProvider, Provider<CasinoImageProvider> imageProvider, Provider<FeatureFlagProvider> featureFlagProvider, Provider<LoyaltyStatusRepository> loyaltyStatusRepositoryProvider, Provider<RolloverBonusRepository> rolloverBonusRepositoryProvider, Provider<FreeCasinoCreditsRepository> freeCasinoCreditsRepositoryProvider, Provider<DailyRewardsRepository> dailyRewardsRepositoryProvider, Provider<GlobalCasinoCreditsRepository> globalCasinoCreditsRepositoryProvider, Provider<AuthProvider> authProvider, Provider<PPWRefreshEventProvider> ppwRefreshEventProvider, Provider<RecentlyPlayedRepository> recentlyPlayedRepositoryProvider, Provider<GameLaunchManager> gameLaunchManagerProvider, Provider<MultiJackpotRepository> multiJackpotRepositoryProvider) {
        return new CasinoLobbyViewModel_Factory(environmentFactoryProvider, brandConfigProvider, casinoConfigProvider, gameDataRepositoryProvider, domainProvider, imageProvider, featureFlagProvider, loyaltyStatusRepositoryProvider, rolloverBonusRepositoryProvider, freeCasinoCreditsRepositoryProvider, dailyRewardsRepositoryProvider, globalCasinoCreditsRepositoryProvider, authProvider, ppwRefreshEventProvider, recentlyPlayedRepositoryProvider, gameLaunchManagerProvider, multiJackpotRepositoryProvider);
    }

    /**
     * Several parameters are named differently from the matching fields: domain for
     * domainProvider, casinoImageProvider for imageProvider, internalFeatureFlagProvider for
     * featureFlagProvider. Only position matters. Adding or reordering a dependency means updating
     * the fields, the constructor, create, this method and the call in get together, keeping one
     * sequence.
     */
    public static CasinoLobbyViewModel newInstance(CasinoLobbyEnvironmentFactory environmentFactory, BrandConfigProvider brandConfigProvider, CasinoConfigProvider casinoConfigProvider, GameDataRepository gameDataRepository, CasinoDomainProvider domain, CasinoImageProvider casinoImageProvider, FeatureFlagProvider internalFeatureFlagProvider, LoyaltyStatusRepository loyaltyStatusRepository, RolloverBonusRepository rolloverBonusRepository, FreeCasinoCreditsRepository freeCasinoCreditsRepository, DailyRewardsRepository dailyRewardsRepository, GlobalCasinoCreditsRepository globalCasinoCreditsRepository, AuthProvider authProvider, PPWRefreshEventProvider ppwRefreshEventProvider, RecentlyPlayedRepository recentlyPlayedRepository, GameLaunchManager gameLaunchManager, MultiJackpotRepository multiJackpotRepository) {
        return new CasinoLobbyViewModel(environmentFactory, brandConfigProvider, casinoConfigProvider, gameDataRepository, domain, casinoImageProvider, internalFeatureFlagProvider, loyaltyStatusRepository, rolloverBonusRepository, freeCasinoCreditsRepository, dailyRewardsRepository, globalCasinoCreditsRepository, authProvider, ppwRefreshEventProvider, recentlyPlayedRepository, gameLaunchManager, multiJackpotRepository);
    }

    @Override
    public CasinoLobbyViewModel get() {
        // Arguments are evaluated left to right, so the providers are asked in sequence from
        // environmentFactoryProvider to multiJackpotRepositoryProvider, once each per call. An
        // exception from any of them stops the remaining providers from being queried, and no view
        // model is created. Whether a value is shared or new is up to the provider itself.
        return newInstance(this.environmentFactoryProvider.get(), this.brandConfigProvider.get(), this.casinoConfigProvider.get(), this.gameDataRepositoryProvider.get(), this.domainProvider.get(), this.imageProvider.get(), this.featureFlagProvider.get(), this.loyaltyStatusRepositoryProvider.get(), this.rolloverBonusRepositoryProvider.get(), this.freeCasinoCreditsRepositoryProvider.get(), this.dailyRewardsRepositoryProvider.get(), this.globalCasinoCreditsRepositoryProvider.get(), this.authProvider.get(), this.ppwRefreshEventProvider.get(), this.recentlyPlayedRepositoryProvider.get(), this.gameLaunchManagerProvider.get(), this.multiJackpotRepositoryProvider.get());
    }
}
