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

import inject.LazyProvider;

/**
 * Builds a new CasinoLobbyViewModel from seventeen dependencies. It stores providers rather than
 * instances, so every lookup is deferred until get().
 */
public final class CasinoLobbyViewModel_Factory implements LazyProvider<CasinoLobbyViewModel> {
    /**
     * These fields are declared in a different order from the constructor parameters. Callers
     * depend only on the parameter order.
     */
    private final LazyProvider<AuthProvider> authProvider;
    private final LazyProvider<BrandConfigProvider> brandConfigProvider;
    private final LazyProvider<CasinoConfigProvider> casinoConfigProvider;
    private final LazyProvider<CasinoDomainProvider> domainProvider;
    private final LazyProvider<CasinoLobbyEnvironmentFactory> environmentFactoryProvider;
    private final LazyProvider<FeatureFlagProvider> featureFlagProvider;
    private final LazyProvider<FreeCasinoCreditsRepository> freeCasinoCreditsRepositoryProvider;
    private final LazyProvider<GameDataRepository> gameDataRepositoryProvider;
    private final LazyProvider<GameLaunchManager> gameLaunchManagerProvider;
    private final LazyProvider<GlobalCasinoCreditsRepository> globalCasinoCreditsRepositoryProvider;
    private final LazyProvider<CasinoImageProvider> imageProvider;
    private final LazyProvider<LoyaltyStatusRepository> loyaltyStatusRepositoryProvider;
    private final LazyProvider<MultiJackpotRepository> multiJackpotRepositoryProvider;
    private final LazyProvider<PPWRefreshEventProvider> ppwRefreshEventProvider;
    private final LazyProvider<RecentlyPlayedRepository> recentlyPlayedRepositoryProvider;
    private final LazyProvider<RolloverBonusRepository> rolloverBonusRepositoryProvider;
    private final LazyProvider<DailyRewardsRepository> dailyRewardsRepositoryProvider;

    /**
     * Every parameter has a distinct type argument, so passing arguments in the wrong order is a
     * compile error rather than a silent swap.
     */
    public CasinoLobbyViewModel_Factory(LazyProvider<CasinoLobbyEnvironmentFactory> environmentFactoryProvider, LazyProvider<BrandConfigProvider> brandConfigProvider, LazyProvider<CasinoConfigProvider> casinoConfigProvider, LazyProvider<GameDataRepository> gameDataRepositoryProvider, LazyProvider<CasinoDomainProvider> domainProvider, LazyProvider<CasinoImageProvider> imageProvider, LazyProvider<FeatureFlagProvider> featureFlagProvider, LazyProvider<LoyaltyStatusRepository> loyaltyStatusRepositoryProvider, LazyProvider<RolloverBonusRepository> rolloverBonusRepositoryProvider, LazyProvider<FreeCasinoCreditsRepository> freeCasinoCreditsRepositoryProvider, LazyProvider<DailyRewardsRepository> dailyRewardsRepositoryProvider, LazyProvider<GlobalCasinoCreditsRepository> globalCasinoCreditsRepositoryProvider, LazyProvider<AuthProvider> authProvider, LazyProvider<PPWRefreshEventProvider> ppwRefreshEventProvider, LazyProvider<RecentlyPlayedRepository> recentlyPlayedRepositoryProvider, LazyProvider<GameLaunchManager> gameLaunchManagerProvider, LazyProvider<MultiJackpotRepository> multiJackpotRepositoryProvider) {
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
     * Static entry point. It returns a new factory on each call with no caching, and its parameter
     * order mirrors the constructor.
     */
    public static CasinoLobbyViewModel_Factory create(LazyProvider<CasinoLobbyEnvironmentFactory> environmentFactoryProvider, LazyProvider<BrandConfigProvider> brandConfigProvider, LazyProvider<CasinoConfigProvider> casinoConfigProvider, LazyProvider<GameDataRepository> gameDataRepositoryProvider, LazyProvider<CasinoDomainProvider> domainProvider, LazyProvider<CasinoImageProvider> imageProvider, LazyProvider<FeatureFlagProvider> featureFlagProvider, LazyProvider<LoyaltyStatusRepository> loyaltyStatusRepositoryProvider, LazyProvider<RolloverBonusRepository> rolloverBonusRepositoryProvider, LazyProvider<FreeCasinoCreditsRepository> freeCasinoCreditsRepositoryProvider, LazyProvider<DailyRewardsRepository> dailyRewardsRepositoryProvider, LazyProvider<GlobalCasinoCreditsRepository> globalCasinoCreditsRepositoryProvider, LazyProvider<AuthProvider> authProvider, LazyProvider<PPWRefreshEventProvider> ppwRefreshEventProvider, LazyProvider<RecentlyPlayedRepository> recentlyPlayedRepositoryProvider, LazyProvider<GameLaunchManager> gameLaunchManagerProvider, LazyProvider<MultiJackpotRepository> multiJackpotRepositoryProvider) {
        return new CasinoLobbyViewModel_Factory(environmentFactoryProvider, brandConfigProvider, casinoConfigProvider, gameDataRepositoryProvider, domainProvider, imageProvider, featureFlagProvider, loyaltyStatusRepositoryProvider, rolloverBonusRepositoryProvider, freeCasinoCreditsRepositoryProvider, dailyRewardsRepositoryProvider, globalCasinoCreditsRepositoryProvider, authProvider, ppwRefreshEventProvider, recentlyPlayedRepositoryProvider, gameLaunchManagerProvider, multiJackpotRepositoryProvider);
    }

    /**
     * Builds the view model straight from resolved instances. The parameter names here differ from
     * the provider names (for example domain and internalFeatureFlagProvider), but the positions
     * match the CasinoLobbyViewModel constructor.
     */
    public static CasinoLobbyViewModel newInstance(CasinoLobbyEnvironmentFactory environmentFactory, BrandConfigProvider brandConfigProvider, CasinoConfigProvider casinoConfigProvider, GameDataRepository gameDataRepository, CasinoDomainProvider domain, CasinoImageProvider casinoImageProvider, FeatureFlagProvider internalFeatureFlagProvider, LoyaltyStatusRepository loyaltyStatusRepository, RolloverBonusRepository rolloverBonusRepository, FreeCasinoCreditsRepository freeCasinoCreditsRepository, DailyRewardsRepository dailyRewardsRepository, GlobalCasinoCreditsRepository globalCasinoCreditsRepository, AuthProvider authProvider, PPWRefreshEventProvider ppwRefreshEventProvider, RecentlyPlayedRepository recentlyPlayedRepository, GameLaunchManager gameLaunchManager, MultiJackpotRepository multiJackpotRepository) {
        return new CasinoLobbyViewModel(environmentFactory, brandConfigProvider, casinoConfigProvider, gameDataRepository, domain, casinoImageProvider, internalFeatureFlagProvider, loyaltyStatusRepository, rolloverBonusRepository, freeCasinoCreditsRepository, dailyRewardsRepository, globalCasinoCreditsRepository, authProvider, ppwRefreshEventProvider, recentlyPlayedRepository, gameLaunchManager, multiJackpotRepository);
    }

    /**
     * Every call queries all seventeen providers and constructs a new view model. Any sharing of
     * dependencies comes from the providers' own scope.
     */
    @Override
    public CasinoLobbyViewModel get() {
        // Arguments are evaluated left to right, so the providers are called in parameter order.
        // If one provider throws, the later ones are skipped and no view model is returned.
        return newInstance(this.environmentFactoryProvider.get(), this.brandConfigProvider.get(), this.casinoConfigProvider.get(), this.gameDataRepositoryProvider.get(), this.domainProvider.get(), this.imageProvider.get(), this.featureFlagProvider.get(), this.loyaltyStatusRepositoryProvider.get(), this.rolloverBonusRepositoryProvider.get(), this.freeCasinoCreditsRepositoryProvider.get(), this.dailyRewardsRepositoryProvider.get(), this.globalCasinoCreditsRepositoryProvider.get(), this.authProvider.get(), this.ppwRefreshEventProvider.get(), this.recentlyPlayedRepositoryProvider.get(), this.gameLaunchManagerProvider.get(), this.multiJackpotRepositoryProvider.get());
    }
}
