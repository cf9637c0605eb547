/*
 * Wires the casino feature's object graph through plain factory functions: each takes its
 * collaborators as parameters and returns an instance typed as an interface or holder, so where
 * those parameters come from, and how long the results live, is decided by the caller. Data moves
 * in layers. HTTP service interfaces are created from a DkNetworking client and a BaseDomain,
 * repositories wrap those services plus shared providers, and holder classes bundle repositories
 * and providers. The longest chain runs from six repositories into PPWRepositoryDependencies, then
 * into PPWRefreshEventProviderImpl, then into CasinoLobbyProviderDependencies, so those must be
 * resolvable in that order. The object itself keeps no state.
 */
package com.jalvolia.casino.di

import com.jalvolia.app.Operator
import com.jalvolia.casino.di.providers.CasinoLobbyProviderDependencies
import com.jalvolia.casino.di.providers.GamesEventHandler
import com.jalvolia.casino.di.providers.PPWRefreshEventProviderImpl
import com.jalvolia.casino.util.MPPromoManager
import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider as ActiveProductConfigProvider
import com.jalvolia.mobilebase.common.utils.PromoManagerOrchestration
import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.DkNetworking
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.FirebaseSetupProvider
import com.jalvolia.xit.gaming.casino.core.init.GamesEventsProvider
import com.jalvolia.xit.gaming.casino.core.init.MultiJackpotFirebaseSetupProvider
import com.jalvolia.xit.gaming.casino.core.init.UserProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.networking.api.service.DynamicCategoriesService
import com.jalvolia.xit.gaming.casino.core.networking.api.service.DynamicCategoriesServiceV2
import com.jalvolia.xit.gaming.casino.core.networking.api.service.FallbackLobbyService
import com.jalvolia.xit.gaming.casino.core.networking.api.service.LiveDealerTablesService
import com.jalvolia.xit.gaming.casino.core.networking.api.service.PlayerJackpotOptOutService
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import com.jalvolia.xit.gaming.casino.core.repository.globalCasinoCredits.GlobalCasinoCreditsRepository
import com.jalvolia.xit.gaming.casino.core.repository.jackpot.ApiPlayerJackpotOptOutRepository
import com.jalvolia.xit.gaming.casino.core.repository.jackpot.PlayerJackpotOptOutRepository
import com.jalvolia.xit.gaming.casino.init.CasinoConfigProvider
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyProvider
import com.jalvolia.xit.gaming.casino.init.GameLaunchProvider
import com.jalvolia.xit.gaming.casino.init.PPWRefreshEventProvider
import com.jalvolia.xit.gaming.casino.networking.api.service.CasinoCXBannerService
import com.jalvolia.xit.gaming.casino.networking.api.service.CasinoConfigService
import com.jalvolia.xit.gaming.casino.networking.api.service.CasinoQuestsService
import com.jalvolia.xit.gaming.casino.networking.api.service.CasinoSpinsService
import com.jalvolia.xit.gaming.casino.networking.api.service.DailyRewardsService
import com.jalvolia.xit.gaming.casino.networking.api.service.FreeCasinoCreditsService
import com.jalvolia.xit.gaming.casino.networking.api.service.FreeCasinoCreditsServiceV3
import com.jalvolia.xit.gaming.casino.networking.api.service.LoyaltyStatusService
import com.jalvolia.xit.gaming.casino.networking.api.service.RecentlyPlayedService
import com.jalvolia.xit.gaming.casino.networking.api.service.RecentlyPlayedServiceV3
import com.jalvolia.xit.gaming.casino.networking.api.service.RolloverBonusService
import com.jalvolia.xit.gaming.casino.networking.api.service.SuggestedGamesService
import com.jalvolia.xit.gaming.casino.networking.api.service.SuggestedGamesServiceV5
import com.jalvolia.xit.gaming.casino.networking.api.service.UserInfoService
import com.jalvolia.xit.gaming.casino.repository.casinoconfig.ApiCasinoConfigRepository
import com.jalvolia.xit.gaming.casino.repository.casinoconfig.CasinoConfigRepository
import com.jalvolia.xit.gaming.casino.repository.casinolobby.ApiRecentlyPlayedRepository
import com.jalvolia.xit.gaming.casino.repository.casinolobby.DynamicCategoriesRepository
import com.jalvolia.xit.gaming.casino.repository.casinolobby.RecentlyPlayedRepository
import com.jalvolia.xit.gaming.casino.repository.casinospins.ApiCasinoSpinsRepository
import com.jalvolia.xit.gaming.casino.repository.casinospins.CasinoSpinsRepository
import com.jalvolia.xit.gaming.casino.repository.dailyrewards.ApiDailyRewardsRepository
import com.jalvolia.xit.gaming.casino.repository.dailyrewards.DailyRewardsRepository
import com.jalvolia.xit.gaming.casino.repository.fallbacklobby.FallbackLobbyRepository
import com.jalvolia.xit.gaming.casino.repository.freecasinocredits.ApiFreeCasinoCreditsRepository
import com.jalvolia.xit.gaming.casino.repository.freecasinocredits.FreeCasinoCreditsRepository
import com.jalvolia.xit.gaming.casino.repository.loyaltystatus.ApiLoyaltyStatusRepository
import com.jalvolia.xit.gaming.casino.repository.loyaltystatus.LoyaltyStatusRepository
import com.jalvolia.xit.gaming.casino.repository.ppw.PPWRepositoryDependencies
import com.jalvolia.xit.gaming.casino.repository.quests.ApiCasinoQuestsRepository
import com.jalvolia.xit.gaming.casino.repository.quests.CasinoQuestsRepository
import com.jalvolia.xit.gaming.casino.repository.rolloverbonus.ApiRolloverBonusRepository
import com.jalvolia.xit.gaming.casino.repository.rolloverbonus.RolloverBonusRepository
import com.jalvolia.xit.gaming.casino.repository.suggestedgames.ApiSuggestedGamesRepository
import com.jalvolia.xit.gaming.casino.repository.suggestedgames.SuggestedGamesRepository
import com.jalvolia.xit.gaming.casino.repository.userinfo.UserInfoRepository
import com.jalvolia.xit.gaming.casino.util.CasinoImageProvider
import com.jalvolia.xit.gaming.casino.util.JalvoLiaCasinoImage
import com.jalvolia.xit.gaming.casino.util.GNOGCasinoImage
import com.jalvolia.xit.gaming.casino.viewmodel.lobby.CasinoHomeEnvironmentFactory
import com.jalvolia.xit.gaming.casino.viewmodel.lobby.FallbackLobbyEnvironmentFactory
import com.jalvolia.xit.gaming.core.auth.AuthProvider
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider
import com.jalvolia.xit.gaming.core.siteexperience.SiteExperienceProvider
import kotlinx.coroutines.CoroutineScope
import com.jalvolia.networking.helpers.ServiceFactory

// Service instances are built from the networking client against the given base domain.
object SdkModule {

    /**
     * Arguments go to ApiCasinoConfigRepository positionally, so the compiler catches a swapped
     * pair only when the two types differ. This repository sits on the service built from
     * casinoBaseDomain in providesCasinoConfigService.
     */
    fun providesCasinoConfigRepository(
        casinoConfigService: CasinoConfigService,
        casinoConfigProvider: CasinoConfigProvider,
        casinoLobbyProvider: CasinoLobbyProvider,
        featureFlagProvider: FeatureFlagProvider,
        trackingCoordinator: TrackingCoordinator
    ): @JvmSuppressWildcards CasinoConfigRepository = ApiCasinoConfigRepository(
        casinoConfigService,
        casinoConfigProvider,
        casinoLobbyProvider,
        featureFlagProvider,
        trackingCoordinator
    )

    /**
     * This is one of only two services built from the parameter named casinoBaseDomain, and the
     * string label passed to ServiceFactory.create repeats that name. Both domain parameters share
     * the BaseDomain type, so which domain actually arrives depends on how the caller binds them.
     * The `as` cast is unchecked at compile time and throws ClassCastException at runtime if the
     * factory returns another type.
     */
    fun providesCasinoConfigService(
        client: DkNetworking,
        casinoBaseDomain: BaseDomain
    ): @JvmSuppressWildcards CasinoConfigService = ServiceFactory.create(
        client, "client", casinoBaseDomain, "casinoBaseDomain", casinoBaseDomain,
        CasinoConfigService::class.java
    ) as CasinoConfigService

    /**
     * Takes both the original and the V3 credits service, so both must be resolvable before this
     * repository can be built. The result is one of the six inputs to
     * providesPPWRepositoryDependencies.
     */
    fun providesFreeCasinoCreditsRepository(
        freeCasinoCreditsService: FreeCasinoCreditsService,
        freeCasinoCreditsServiceV3: FreeCasinoCreditsServiceV3,
        trackingCoordinator: TrackingCoordinator,
        gameDataRepository: GameDataRepository,
        featureFlagProvider: FeatureFlagProvider,
        multiJackpotRepository: MultiJackpotRepository,
        productConfigProvider: ProductConfigProvider
    ): @JvmSuppressWildcards FreeCasinoCreditsRepository = ApiFreeCasinoCreditsRepository(
        freeCasinoCreditsService,
        freeCasinoCreditsServiceV3,
        trackingCoordinator,
        gameDataRepository,
        featureFlagProvider,
        multiJackpotRepository,
        productConfigProvider,
    )

    /**
     * Same create-and-cast pattern as every api-domain service below: client and apiBaseDomain are
     * passed with their parameter names as string labels, the domain is given twice, and the
     * result is cast to the requested interface.
     */
    fun providesFreeCasinoCreditsService(
        client: DkNetworking,
        apiBaseDomain: BaseDomain
    ): @JvmSuppressWildcards FreeCasinoCreditsService = ServiceFactory.create(
        client, "client", apiBaseDomain, "apiBaseDomain", apiBaseDomain,
        FreeCasinoCreditsService::class.java
    ) as FreeCasinoCreditsService

    /**
     * A separate interface from FreeCasinoCreditsService, made from the same client and domain;
     * only the class token differs.
     */
    fun providesFreeCasinoCreditsServiceV3(
        client: DkNetworking,
        apiBaseDomain: BaseDomain
    ): @JvmSuppressWildcards FreeCasinoCreditsServiceV3 = ServiceFactory.create(
        client, "client", apiBaseDomain, "apiBaseDomain", apiBaseDomain,
        FreeCasinoCreditsServiceV3::class.java
    ) as FreeCasinoCreditsServiceV3


    /**
     * Returns a RecentlyPlayedRepository backed by ApiRecentlyPlayedRepository, so a request for
     * that interface gets this instance whatever this function is called. It needs both
     * recently-played service versions, and among the multi-version repositories here it is the
     * only one that also takes an AuthProvider.
     */
    fun providesGamesCarouselRepository(
        recentlyPlayedService: RecentlyPlayedService,
        recentlyPlayedServiceV3: RecentlyPlayedServiceV3,
        trackingCoordinator: TrackingCoordinator,
        authProvider: AuthProvider,
        featureFlagProvider: FeatureFlagProvider,
        multiJackpotRepository: MultiJackpotRepository,
        productConfigProvider: ProductConfigProvider,
    ): @JvmSuppressWildcards RecentlyPlayedRepository = ApiRecentlyPlayedRepository(
        recentlyPlayedService,
        recentlyPlayedServiceV3,
        trackingCoordinator,
        authProvider,
        featureFlagProvider,
        multiJackpotRepository,
        productConfigProvider,
    )

    /**
     * The declared type is LiveDealerTablesService, which differs from the function name, so
     * search by type when tracing its consumers.
     */
    fun providesLiveLobbyService(
        client: DkNetworking,
        apiBaseDomain: BaseDomain
    ): @JvmSuppressWildcards LiveDealerTablesService = ServiceFactory.create(
        client, "client", apiBaseDomain, "apiBaseDomain", apiBaseDomain,
        LiveDealerTablesService::class.java
    ) as LiveDealerTablesService

    /**
     * The service comes second in the parameter list but first in the constructor call. Because
     * every argument has its own type, a wrong order would not compile.
     */
    fun providesLoyaltyStatusRepository(
        loyaltyStatusService: LoyaltyStatusService,
        userProvider: UserProvider,
        trackingCoordinator: TrackingCoordinator,
        productConfigProvider: ProductConfigProvider,
    ): @JvmSuppressWildcards LoyaltyStatusRepository = ApiLoyaltyStatusRepository(
        loyaltyStatusService,
        userProvider,
        trackingCoordinator,
        productConfigProvider
    )

    /**
     * Consumed by providesLoyaltyStatusRepository.
     */
    fun providesLoyaltyStatusService(
        client: DkNetworking,
        apiBaseDomain: BaseDomain
    ): @JvmSuppressWildcards LoyaltyStatusService = ServiceFactory.create(
        client, "client", apiBaseDomain, "apiBaseDomain", apiBaseDomain,
        LoyaltyStatusService::class.java
    ) as LoyaltyStatusService

    /**
     * Needs the outputs of providesUserInfoRepository and providesPPWRepositoryDependencies, and
     * its own result feeds providesProviderDependencies, so it is the middle link of the longest
     * chain here. The CoroutineScope is handed over unchanged; this function neither creates nor
     * cancels a scope.
     */
    fun providesPPWRefreshEventProvider(
        authProvider: AuthProvider,
        userInfoRepository: UserInfoRepository,
        ppwRepositoryDependencies: PPWRepositoryDependencies,
        featureFlagProvider: FeatureFlagProvider,
        brandConfigProvider: BrandConfigProvider,
        coroutineScope: CoroutineScope,
    ): @JvmSuppressWildcards PPWRefreshEventProvider {
        // The declared return type is the PPWRefreshEventProvider interface, so callers see only
        // that contract and not PPWRefreshEventProviderImpl.
        return PPWRefreshEventProviderImpl(
            authProvider,
            userInfoRepository,
            ppwRepositoryDependencies,
            featureFlagProvider,
            brandConfigProvider,
            coroutineScope
        )
    }

    /**
     * Bundles six repositories into one holder so consumers take a single parameter. The
     * constructor takes them positionally, and since all six types are distinct, a swapped order
     * fails compilation instead of crossing wires. An error building any one of them also blocks
     * the refresh provider and the lobby dependency bundle.
     */
    fun providesPPWRepositoryDependencies(
        dailyRewardsRepository: DailyRewardsRepository,
        rolloverBonusRepository: RolloverBonusRepository,
        questsRepository: CasinoQuestsRepository,
        globalCasinoCreditsRepository: GlobalCasinoCreditsRepository,
        loyaltyStatusRepository: LoyaltyStatusRepository,
        freeCasinoCreditsRepository: FreeCasinoCreditsRepository,
    ): @JvmSuppressWildcards PPWRepositoryDependencies = PPWRepositoryDependencies(
        dailyRewardsRepository,
        rolloverBonusRepository,
        questsRepository,
        globalCasinoCreditsRepository,
        loyaltyStatusRepository,
        freeCasinoCreditsRepository
    )


    /**
     * Takes two product-config providers of different types: ProductConfigProvider from the core
     * init package, and ActiveProductConfigProvider, an import alias for the ProductConfigProvider
     * in the productconfig contract package. The alias is what keeps the two names from clashing
     * in this file. Ten collaborators are gathered into one CasinoLobbyProviderDependencies,
     * including the refresh provider built above.
     */
    fun providesProviderDependencies(
        casinoLobbyProvider: CasinoLobbyProvider,
        productConfigProvider: ProductConfigProvider,
        activeProductConfigProvider: ActiveProductConfigProvider,
        brandConfigProvider: BrandConfigProvider,
        firebaseSetupProvider: FirebaseSetupProvider,
        multiJackpotFirebaseSetupProvider: MultiJackpotFirebaseSetupProvider,
        authProvider: AuthProvider,
        gameLaunchProvider: GameLaunchProvider,
        featureFlagProvider: FeatureFlagProvider,
        ppwRefreshEventProvider: PPWRefreshEventProvider,
    ): @JvmSuppressWildcards CasinoLobbyProviderDependencies = CasinoLobbyProviderDependencies(
        casinoLobbyProvider,
        productConfigProvider,
        activeProductConfigProvider,
        brandConfigProvider,
        firebaseSetupProvider,
        multiJackpotFirebaseSetupProvider,
        authProvider,
        gameLaunchProvider,
        featureFlagProvider,
        ppwRefreshEventProvider
    )

    /**
     * Consumed by providesCasinoQuestsRepository.
     */
    fun providesQuestsService(
        client: DkNetworking,
        apiBaseDomain: BaseDomain
    ): @JvmSuppressWildcards CasinoQuestsService = ServiceFactory.create(
        client, "client", apiBaseDomain, "apiBaseDomain", apiBaseDomain,
        CasinoQuestsService::class.java
    ) as CasinoQuestsService

    /**
     * The original recently-played service, consumed together with the V3 one by
     * providesGamesCarouselRepository.
     */
    fun providesRecentlyPlayedService(
        client: DkNetworking,
        apiBaseDomain: BaseDomain
    ): @JvmSuppressWildcards RecentlyPlayedService = ServiceFactory.create(
        client, "client", apiBaseDomain, "apiBaseDomain", apiBaseDomain,
        RecentlyPlayedService::class.java
    ) as RecentlyPlayedService

    /**
     * Same client and domain as the original version; only the class token passed to the factory
     * changes.
     */
    fun providesRecentlyPlayedServiceV3(
        client: DkNetworking,
        apiBaseDomain: BaseDomain
    ): @JvmSuppressWildcards RecentlyPlayedServiceV3 = ServiceFactory.create(
        client, "client", apiBaseDomain, "apiBaseDomain", apiBaseDomain,
        RecentlyPlayedServiceV3::class.java
    ) as RecentlyPlayedServiceV3

    /**
     * Constructs UserInfoRepository directly instead of an Api-prefixed implementation, and its
     * result feeds providesPPWRefreshEventProvider.
     */
    fun providesUserInfoRepository(
        userInfoService: UserInfoService,
        siteExperienceProvider: SiteExperienceProvider,
        authProvider: AuthProvider,
    ): @JvmSuppressWildcards UserInfoRepository = UserInfoRepository(
        userInfoService,
        siteExperienceProvider,
        authProvider
    )

    /**
     * Its only collaborator is the opt-out service, so this repository can be built apart from the
     * rest of the graph.
     */
    fun providesPlayerJackpotOptOutRepository(
        playerJackpotOptOutService: PlayerJackpotOptOutService,
    ): @JvmSuppressWildcards PlayerJackpotOptOutRepository =
        ApiPlayerJackpotOptOutRepository(
            playerJackpotOptOutService,
        )

    /**
     * Each call constructs a new CasinoHomeEnvironmentFactory over the shared game-data and
     * multi-jackpot repositories.
     */
    fun providesCasinoHomeEnvironmentFactory(
        gameDataRepository: GameDataRepository,
        multiJackpotRepository: MultiJackpotRepository,
    ): @JvmSuppressWildcards CasinoHomeEnvironmentFactory = CasinoHomeEnvironmentFactory(
        gameDataRepository,
        multiJackpotRepository,
    )

    /**
     * Needs the repository from providesFallbackLobbyRepository together with the lobby and brand
     * providers.
     */
    fun providesFallbackLobbyEnvironmentFactory(
        fallbackLobbyRepository: FallbackLobbyRepository,
        casinoLobbyProvider: CasinoLobbyProvider,
        brandConfigProvider: BrandConfigProvider,
    ): @JvmSuppressWildcards FallbackLobbyEnvironmentFactory = FallbackLobbyEnvironmentFactory(
        fallbackLobbyRepository,
        casinoLobbyProvider,
        brandConfigProvider
    )

    /**
     * Wraps the service from providesFallbackLobbyService and has no other collaborators.
     */
    fun providesFallbackLobbyRepository(
        fallbackLobbyService: FallbackLobbyService,
    ): @JvmSuppressWildcards FallbackLobbyRepository = FallbackLobbyRepository(
        fallbackLobbyService,
    )

    /**
     * The trailing comma after apiBaseDomain is allowed Kotlin syntax and changes nothing.
     */
    fun providesFallbackLobbyService(
        client: DkNetworking,
        apiBaseDomain: BaseDomain,
    ): @JvmSuppressWildcards FallbackLobbyService = ServiceFactory.create(
        client, "client", apiBaseDomain, "apiBaseDomain", apiBaseDomain,
        FallbackLobbyService::class.java
    ) as FallbackLobbyService


    /**
     * Consumed by providesUserInfoRepository.
     */
    fun providesUserInfoService(
        client: DkNetworking,
        apiBaseDomain: BaseDomain
    ): @JvmSuppressWildcards UserInfoService = ServiceFactory.create(
        client, "client", apiBaseDomain, "apiBaseDomain", apiBaseDomain,
        UserInfoService::class.java
    ) as UserInfoService

    /**
     * Returns a new GamesEventHandler over the game data repository, which callers see only as a
     * GamesEventsProvider.
     */
    fun provideGameCarousel(gameDataRepository: GameDataRepository): @JvmSuppressWildcards GamesEventsProvider =
        GamesEventHandler(gameDataRepository)

    /**
     * The user provider comes before the service here, matching the ApiRolloverBonusRepository
     * constructor; in the loyalty repository the service comes first instead.
     */
    fun providesRolloverBonusRepository(
        userProvider: UserProvider,
        rolloverBonusService: RolloverBonusService,
        trackingCoordinator: TrackingCoordinator,
        productConfigProvider: ProductConfigProvider,
    ): @JvmSuppressWildcards RolloverBonusRepository = ApiRolloverBonusRepository(
        userProvider,
        rolloverBonusService,
        trackingCoordinator,
        productConfigProvider
    )

    /**
     * Consumed by providesRolloverBonusRepository.
     */
    fun providesRolloverBonusService(
        client: DkNetworking,
        apiBaseDomain: BaseDomain
    ): @JvmSuppressWildcards RolloverBonusService = ServiceFactory.create(
        client, "client", apiBaseDomain, "apiBaseDomain", apiBaseDomain,
        RolloverBonusService::class.java
    ) as RolloverBonusService

    /**
     * Takes both the original and the V5 suggested-games service, so both must be resolvable
     * before this repository exists.
     */
    fun providesSuggestedGamesRepository(
        suggestedGamesService: SuggestedGamesService,
        suggestedGamesServiceV5: SuggestedGamesServiceV5,
        featureFlagProvider: FeatureFlagProvider,
        multiJackpotRepository: MultiJackpotRepository,
        trackingCoordinator: TrackingCoordinator,
        productConfigProvider: ProductConfigProvider,
    ): @JvmSuppressWildcards SuggestedGamesRepository = ApiSuggestedGamesRepository(
        suggestedGamesService,
        suggestedGamesServiceV5,
        featureFlagProvider,
        multiJackpotRepository,
        trackingCoordinator,
        productConfigProvider
    )

    /**
     * The original suggested-games service, paired with the V5 one in
     * providesSuggestedGamesRepository.
     */
    fun providesSuggestedGamesService(
        client: DkNetworking,
        apiBaseDomain: BaseDomain
    ): @JvmSuppressWildcards SuggestedGamesService = ServiceFactory.create(
        client, "client", apiBaseDomain, "apiBaseDomain", apiBaseDomain,
        SuggestedGamesService::class.java
    ) as SuggestedGamesService

    /**
     * Same client and domain as the original version; only the class token changes.
     */
    fun providesSuggestedGamesServiceV5(
        client: DkNetworking,
        apiBaseDomain: BaseDomain
    ): @JvmSuppressWildcards SuggestedGamesServiceV5 = ServiceFactory.create(
        client, "client", apiBaseDomain, "apiBaseDomain", apiBaseDomain,
        SuggestedGamesServiceV5::class.java
    ) as SuggestedGamesServiceV5


    /**
     * At eight collaborators this is the widest repository here, taking both dynamic-categories
     * service versions and both the casino config and product config providers.
     * DynamicCategoriesRepository is constructed directly, not through an Api-prefixed class.
     */
    fun providesDynamicCategoriesRepository(
        dynamicCategoriesService: DynamicCategoriesService,
        dynamicCategoriesServiceV2: DynamicCategoriesServiceV2,
        gameDataRepository: GameDataRepository,
        casinoLobbyProvider: CasinoLobbyProvider,
        featureFlagProvider: FeatureFlagProvider,
        multiJackpotRepository: MultiJackpotRepository,
        casinoConfigProvider: CasinoConfigProvider,
        productConfigProvider: ProductConfigProvider,
    ): @JvmSuppressWildcards DynamicCategoriesRepository = DynamicCategoriesRepository(
        dynamicCategoriesService,
        dynamicCategoriesServiceV2,
        gameDataRepository,
        casinoLobbyProvider,
        featureFlagProvider,
        multiJackpotRepository,
        casinoConfigProvider,
        productConfigProvider,
    )

    /**
     * The second of the two services built from casinoBaseDomain. Moving it to another domain
     * means changing the parameter and its string label together.
     */
    fun providesCXBannerNotificationService(
        client: DkNetworking,
        casinoBaseDomain: BaseDomain,
    ): @JvmSuppressWildcards CasinoCXBannerService = ServiceFactory.create(
        client, "client", casinoBaseDomain, "casinoBaseDomain", casinoBaseDomain,
        CasinoCXBannerService::class.java
    ) as CasinoCXBannerService

    /**
     * The original dynamic-categories service, paired with the V2 one in
     * providesDynamicCategoriesRepository.
     */
    fun providesDynamicCategoriesService(
        client: DkNetworking,
        apiBaseDomain: BaseDomain,
    ): @JvmSuppressWildcards DynamicCategoriesService = ServiceFactory.create(
        client, "client", apiBaseDomain, "apiBaseDomain", apiBaseDomain,
        DynamicCategoriesService::class.java
    ) as DynamicCategoriesService

    /**
     * Same client and domain as the original version; only the class token changes.
     */
    fun providesDynamicCategoriesServiceV2(
        client: DkNetworking,
        apiBaseDomain: BaseDomain,
    ): @JvmSuppressWildcards DynamicCategoriesServiceV2 = ServiceFactory.create(
        client, "client", apiBaseDomain, "apiBaseDomain", apiBaseDomain,
        DynamicCategoriesServiceV2::class.java
    ) as DynamicCategoriesServiceV2

    /**
     * The SiteExperienceProvider parameter is named siteExperience here, unlike in
     * providesUserInfoRepository, but the type is the same.
     */
    fun providesDailyRewardsRepository(
        dailyRewardsService: DailyRewardsService,
        trackingCoordinator: TrackingCoordinator,
        siteExperience: SiteExperienceProvider,
        productConfigProvider: ProductConfigProvider,
    ): @JvmSuppressWildcards DailyRewardsRepository = ApiDailyRewardsRepository(
        dailyRewardsService,
        trackingCoordinator,
        siteExperience,
        productConfigProvider
    )

    /**
     * Consumed by providesDailyRewardsRepository.
     */
    fun providesDailyRewardsService(
        client: DkNetworking,
        apiBaseDomain: BaseDomain
    ): @JvmSuppressWildcards DailyRewardsService = ServiceFactory.create(
        client, "client", apiBaseDomain, "apiBaseDomain", apiBaseDomain,
        DailyRewardsService::class.java
    ) as DailyRewardsService

    fun providesCasinoPromoManager(): PromoManagerOrchestration {
        // Returns MPPromoManager itself instead of constructing anything, so every caller shares
        // whatever state it holds.
        return MPPromoManager
    }

    /**
     * Another of the six inputs to providesPPWRepositoryDependencies, where its parameter is named
     * questsRepository.
     */
    fun providesCasinoQuestsRepository(
        casinoQuestsService: CasinoQuestsService,
        productConfigProvider: ProductConfigProvider,
    ): @JvmSuppressWildcards CasinoQuestsRepository = ApiCasinoQuestsRepository(
        casinoQuestsService,
        productConfigProvider
    )

    /**
     * Unlike the quests repository, the spins repository is not among the PPW inputs.
     */
    fun providesCasinoSpinsRepository(
        casinoSpinsService: CasinoSpinsService,
        productConfigProvider: ProductConfigProvider,
    ): @JvmSuppressWildcards CasinoSpinsRepository {
        // A block body with return behaves the same as the expression-bodied providers.
        return ApiCasinoSpinsRepository(casinoSpinsService, productConfigProvider)
    }

    /**
     * Consumed by providesCasinoSpinsRepository.
     */
    fun providesCasinoSpinsService(
        client: DkNetworking,
        apiBaseDomain: BaseDomain
    ): @JvmSuppressWildcards CasinoSpinsService {
        // Block-bodied form of the same create-and-cast pattern; the unchecked cast still throws
        // if the factory returns another type.
        return ServiceFactory.create(
            client, "client", apiBaseDomain, "apiBaseDomain", apiBaseDomain,
            CasinoSpinsService::class.java
        ) as CasinoSpinsService
    }

    /**
     * Consumed by providesPlayerJackpotOptOutRepository.
     */
    fun providesPlayerJackpotOptOutService(
        client: DkNetworking,
        apiBaseDomain: BaseDomain
    ): @JvmSuppressWildcards PlayerJackpotOptOutService = ServiceFactory.create(
        client, "client", apiBaseDomain, "apiBaseDomain", apiBaseDomain,
        PlayerJackpotOptOutService::class.java
    ) as PlayerJackpotOptOutService

    /**
     * Only Operator.GoldenNugget gets the GNOG images. Every other operator, including any value
     * added later, falls through to the JalvoLia images.
     */
    fun providesCasinoImageProvider(brandConfigProvider: BrandConfigProvider): @JvmSuppressWildcards CasinoImageProvider =
        if (brandConfigProvider.operator == Operator.GoldenNugget) {
            // Each call constructs a fresh image provider and reads the operator once, so a later
            // brand config change shows up only in later calls.
            GNOGCasinoImage()
        } else {
            // The match uses ==, which calls equals() on the operator value.
            JalvoLiaCasinoImage()
        }
}
