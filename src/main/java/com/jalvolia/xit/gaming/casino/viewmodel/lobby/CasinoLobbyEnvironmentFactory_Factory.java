/*
 * Supplies CasinoLobbyEnvironmentFactory instances by resolving nineteen dependencies from wrapped
 * providers and passing them, in a fixed positional order, to the environment factory's
 * constructor. The constructor and create only store providers, and nothing is resolved until
 * get() runs. Every get() call resolves every provider again and builds a fresh object.
 * newInstance is the direct path for callers that already hold resolved dependencies. The
 * parameter order is identical in the constructor, create, get and newInstance, and must stay in
 * step across all four.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.lobby;

import android.content.Context;

import com.jalvolia.casino.di.providers.CasinoLobbyProviderDependencies;
import com.jalvolia.mobilebase.common.ui.alerts.AlertManager;
import com.jalvolia.xit.gaming.casino.core.init.ICasinoTrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;
import com.jalvolia.xit.gaming.casino.core.nowgames.manager.NowGamesManager;
import com.jalvolia.xit.gaming.casino.core.provider.CasinoEmbedBottomNavProvider;
import com.jalvolia.xit.gaming.casino.core.repository.wiseau.WiseauSingleGameRepository;
import com.jalvolia.xit.gaming.casino.repository.casinoconfig.CasinoConfigRepository;
import com.jalvolia.xit.gaming.casino.repository.casinolobby.CXBannerRepository;
import com.jalvolia.xit.gaming.casino.repository.casinolobby.DynamicCategoriesRepository;
import com.jalvolia.xit.gaming.casino.repository.casinolobby.RecentlyPlayedRepository;
import com.jalvolia.xit.gaming.casino.repository.casinospins.CasinoSpinsRepository;
import com.jalvolia.xit.gaming.casino.repository.ppw.PPWRepositoryDependencies;
import com.jalvolia.xit.gaming.casino.repository.suggestedgames.SuggestedGamesRepository;
import com.jalvolia.xit.gaming.casino.repository.userinfo.UserInfoRepository;
import com.jalvolia.xit.gaming.core.routing.DeeplinkDispatcher;
import com.jalvolia.xit.gaming.core.routing.MailToDispatcher;

import javax.inject.Provider;

public final class CasinoLobbyEnvironmentFactory_Factory implements Provider<CasinoLobbyEnvironmentFactory> {
  /**
   * First of two providers of the same ICasinoTrackingCoordinator type; the two are told apart
   * only by position, so the compiler would not catch a swap between this one and
   * casinoTrackingCoordinatorProvider.
   */
  private final Provider<ICasinoTrackingCoordinator> trackingCoordinatorProvider;

  /**
   * Second tracking coordinator provider, passed as the second argument everywhere; whether it
   * yields the same object as the first depends on the bindings that supply these providers.
   */
  private final Provider<ICasinoTrackingCoordinator> casinoTrackingCoordinatorProvider;

  private final Provider<DeeplinkDispatcher> deeplinkDispatcherProvider;

  private final Provider<MailToDispatcher> mailToDispatcherProvider;

  private final Provider<CasinoConfigRepository> casinoConfigRepositoryProvider;

  private final Provider<DynamicCategoriesRepository> dynamicCategoriesRepositoryProvider;

  private final Provider<SuggestedGamesRepository> suggestedGamesRepositoryProvider;

  private final Provider<WiseauSingleGameRepository> wiseauSingleGameRepositoryProvider;

  private final Provider<CXBannerRepository> cxBannerRepositoryProvider;

  private final Provider<GameDataRepository> gameDataRepositoryProvider;

  private final Provider<CasinoSpinsRepository> casinoSpinsRepositoryProvider;

  /**
   * Holds a provider of an Android Context, which, like the other dependencies, is resolved at
   * each get() call rather than captured once.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AlertManager> alertManagerProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final Provider<RecentlyPlayedRepository> recentlyPlayedRepositoryProvider;

  private final Provider<NowGamesManager> nowGamesManagerProvider;

  private final Provider<PPWRepositoryDependencies> ppwRepositoryDependenciesProvider;

  /**
   * Feeds the providerDependencies parameter of type CasinoLobbyProviderDependencies; the doubled
   * wording in the field name comes from wrapping that parameter in a Provider.
   */
  private final Provider<CasinoLobbyProviderDependencies> providerDependenciesProvider;

  /**
   * Unlike most fields here, this name carries no extra Provider suffix beyond its type's own
   * name, yet it still holds a javax.inject Provider wrapping a CasinoEmbedBottomNavProvider.
   */
  private final Provider<CasinoEmbedBottomNavProvider> casinoEmbedBottomNavProvider;

  public CasinoLobbyEnvironmentFactory_Factory(
      Provider<ICasinoTrackingCoordinator> trackingCoordinatorProvider,
      Provider<ICasinoTrackingCoordinator> casinoTrackingCoordinatorProvider,
      Provider<DeeplinkDispatcher> deeplinkDispatcherProvider,
      Provider<MailToDispatcher> mailToDispatcherProvider,
      Provider<CasinoConfigRepository> casinoConfigRepositoryProvider,
      Provider<DynamicCategoriesRepository> dynamicCategoriesRepositoryProvider,
      Provider<SuggestedGamesRepository> suggestedGamesRepositoryProvider,
      Provider<WiseauSingleGameRepository> wiseauSingleGameRepositoryProvider,
      Provider<CXBannerRepository> cxBannerRepositoryProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<CasinoSpinsRepository> casinoSpinsRepositoryProvider,
      Provider<Context> contextProvider, Provider<AlertManager> alertManagerProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<RecentlyPlayedRepository> recentlyPlayedRepositoryProvider,
      Provider<NowGamesManager> nowGamesManagerProvider,
      Provider<PPWRepositoryDependencies> ppwRepositoryDependenciesProvider,
      Provider<CasinoLobbyProviderDependencies> providerDependenciesProvider,
      Provider<CasinoEmbedBottomNavProvider> casinoEmbedBottomNavProvider) {
    // Plain assignments: no provider is called and none is null-checked here, so a null provider
    // surfaces as a NullPointerException only on the first get() call.
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.casinoTrackingCoordinatorProvider = casinoTrackingCoordinatorProvider;
    this.deeplinkDispatcherProvider = deeplinkDispatcherProvider;
    this.mailToDispatcherProvider = mailToDispatcherProvider;
    this.casinoConfigRepositoryProvider = casinoConfigRepositoryProvider;
    this.dynamicCategoriesRepositoryProvider = dynamicCategoriesRepositoryProvider;
    this.suggestedGamesRepositoryProvider = suggestedGamesRepositoryProvider;
    this.wiseauSingleGameRepositoryProvider = wiseauSingleGameRepositoryProvider;
    this.cxBannerRepositoryProvider = cxBannerRepositoryProvider;
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
    this.casinoSpinsRepositoryProvider = casinoSpinsRepositoryProvider;
    this.contextProvider = contextProvider;
    this.alertManagerProvider = alertManagerProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.recentlyPlayedRepositoryProvider = recentlyPlayedRepositoryProvider;
    this.nowGamesManagerProvider = nowGamesManagerProvider;
    this.ppwRepositoryDependenciesProvider = ppwRepositoryDependenciesProvider;
    this.providerDependenciesProvider = providerDependenciesProvider;
    this.casinoEmbedBottomNavProvider = casinoEmbedBottomNavProvider;
  }

  @Override
  public CasinoLobbyEnvironmentFactory get() {
    // Arguments are evaluated left to right, so the nineteen providers are queried in field order,
    // starting with trackingCoordinatorProvider. If any provider throws, the ones before it have
    // already been called and no environment factory is built. On success a new
    // CasinoLobbyEnvironmentFactory is returned on every call.
    return newInstance(trackingCoordinatorProvider.get(), casinoTrackingCoordinatorProvider.get(), deeplinkDispatcherProvider.get(), mailToDispatcherProvider.get(), casinoConfigRepositoryProvider.get(), dynamicCategoriesRepositoryProvider.get(), suggestedGamesRepositoryProvider.get(), wiseauSingleGameRepositoryProvider.get(), cxBannerRepositoryProvider.get(), gameDataRepositoryProvider.get(), casinoSpinsRepositoryProvider.get(), contextProvider.get(), alertManagerProvider.get(), userInfoRepositoryProvider.get(), recentlyPlayedRepositoryProvider.get(), nowGamesManagerProvider.get(), ppwRepositoryDependenciesProvider.get(), providerDependenciesProvider.get(), casinoEmbedBottomNavProvider.get());
  }

  /**
   * Static equivalent of the constructor, returning a factory whose providers are still
   * unresolved; its parameter order matches the constructor exactly.
   */
  public static CasinoLobbyEnvironmentFactory_Factory create(
      Provider<ICasinoTrackingCoordinator> trackingCoordinatorProvider,
      Provider<ICasinoTrackingCoordinator> casinoTrackingCoordinatorProvider,
      Provider<DeeplinkDispatcher> deeplinkDispatcherProvider,
      Provider<MailToDispatcher> mailToDispatcherProvider,
      Provider<CasinoConfigRepository> casinoConfigRepositoryProvider,
      Provider<DynamicCategoriesRepository> dynamicCategoriesRepositoryProvider,
      Provider<SuggestedGamesRepository> suggestedGamesRepositoryProvider,
      Provider<WiseauSingleGameRepository> wiseauSingleGameRepositoryProvider,
      Provider<CXBannerRepository> cxBannerRepositoryProvider,
      Provider<GameDataRepository> gameDataRepositoryProvider,
      Provider<CasinoSpinsRepository> casinoSpinsRepositoryProvider,
      Provider<Context> contextProvider, Provider<AlertManager> alertManagerProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<RecentlyPlayedRepository> recentlyPlayedRepositoryProvider,
      Provider<NowGamesManager> nowGamesManagerProvider,
      Provider<PPWRepositoryDependencies> ppwRepositoryDependenciesProvider,
      Provider<CasinoLobbyProviderDependencies> providerDependenciesProvider,
      Provider<CasinoEmbedBottomNavProvider> casinoEmbedBottomNavProvider) {
    return new CasinoLobbyEnvironmentFactory_Factory(trackingCoordinatorProvider, casinoTrackingCoordinatorProvider, deeplinkDispatcherProvider, mailToDispatcherProvider, casinoConfigRepositoryProvider, dynamicCategoriesRepositoryProvider, suggestedGamesRepositoryProvider, wiseauSingleGameRepositoryProvider, cxBannerRepositoryProvider, gameDataRepositoryProvider, casinoSpinsRepositoryProvider, contextProvider, alertManagerProvider, userInfoRepositoryProvider, recentlyPlayedRepositoryProvider, nowGamesManagerProvider, ppwRepositoryDependenciesProvider, providerDependenciesProvider, casinoEmbedBottomNavProvider);
  }

  /**
   * Constructs directly from resolved objects, bypassing the providers. Because the two
   * ICasinoTrackingCoordinator parameters are adjacent and share a type, callers must keep
   * trackingCoordinator first and casinoTrackingCoordinator second.
   */
  public static CasinoLobbyEnvironmentFactory newInstance(
      ICasinoTrackingCoordinator trackingCoordinator,
      ICasinoTrackingCoordinator casinoTrackingCoordinator, DeeplinkDispatcher deeplinkDispatcher,
      MailToDispatcher mailToDispatcher, CasinoConfigRepository casinoConfigRepository,
      DynamicCategoriesRepository dynamicCategoriesRepository,
      SuggestedGamesRepository suggestedGamesRepository,
      WiseauSingleGameRepository wiseauSingleGameRepository,
      CXBannerRepository cxBannerRepository, GameDataRepository gameDataRepository,
      CasinoSpinsRepository casinoSpinsRepository, Context context, AlertManager alertManager,
      UserInfoRepository userInfoRepository, RecentlyPlayedRepository recentlyPlayedRepository,
      NowGamesManager nowGamesManager, PPWRepositoryDependencies ppwRepositoryDependencies,
      CasinoLobbyProviderDependencies providerDependencies,
      CasinoEmbedBottomNavProvider casinoEmbedBottomNavProvider) {
    // Forwards every argument positionally to the CasinoLobbyEnvironmentFactory constructor, so
    // adding or reordering a dependency means updating this call, get(), create and the
    // constructor together.
    return new CasinoLobbyEnvironmentFactory(trackingCoordinator, casinoTrackingCoordinator, deeplinkDispatcher, mailToDispatcher, casinoConfigRepository, dynamicCategoriesRepository, suggestedGamesRepository, wiseauSingleGameRepository, cxBannerRepository, gameDataRepository, casinoSpinsRepository, context, alertManager, userInfoRepository, recentlyPlayedRepository, nowGamesManager, ppwRepositoryDependencies, providerDependencies, casinoEmbedBottomNavProvider);
  }
}
