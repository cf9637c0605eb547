package com.jalvolia.casino.viewmodels.ppw;

import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider;
import com.jalvolia.xit.gaming.casino.init.PPWDailyRewardsProvider;
import com.jalvolia.xit.gaming.casino.init.WebViewLauncher;
import com.jalvolia.xit.gaming.casino.repository.dailyrewards.DailyRewardsRepository;
import com.jalvolia.xit.gaming.casino.util.CasinoImageProvider;

import fe.a_2;

import qh.c0_2;

/**
 * Builds a PPWDailyRewardsViewModel from seven providers. It holds only the providers, so no
 * dependency is resolved until get() runs.
 */
public final class PPWDailyRewardsViewModel_Factory implements a_2 {
  private final a_2<TrackingCoordinator> trackingCoordinatorProvider;

  private final a_2<CasinoDomainProvider> domainProvider;

  private final a_2<CasinoImageProvider> casinoImageProvider;

  private final a_2<WebViewLauncher> webViewLauncherProvider;

  private final a_2<PPWDailyRewardsProvider> ppwDailyRewardsProvider;

  private final a_2<DailyRewardsRepository> dailyRewardsRepositoryProvider;

  private final a_2<c0_2> coroutineDispatcherProvider;

  /**
   * Stores the providers without calling any of them. A dependency that cannot be resolved fails
   * on get(), not here.
   */
  public PPWDailyRewardsViewModel_Factory(
      a_2<TrackingCoordinator> trackingCoordinatorProvider,
      a_2<CasinoDomainProvider> domainProvider,
      a_2<CasinoImageProvider> casinoImageProvider,
      a_2<WebViewLauncher> webViewLauncherProvider,
      a_2<PPWDailyRewardsProvider> ppwDailyRewardsProvider,
      a_2<DailyRewardsRepository> dailyRewardsRepositoryProvider,
      a_2<c0_2> coroutineDispatcherProvider) {
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.domainProvider = domainProvider;
    this.casinoImageProvider = casinoImageProvider;
    this.webViewLauncherProvider = webViewLauncherProvider;
    this.ppwDailyRewardsProvider = ppwDailyRewardsProvider;
    this.dailyRewardsRepositoryProvider = dailyRewardsRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  /**
   * Every call resolves all seven providers again and returns a new view model. Nothing is cached
   * between calls.
   */
  @Override
  public PPWDailyRewardsViewModel get() {
    // Providers are resolved left to right, so if one throws, the ones after it are never called.
    // The argument order must match the view model constructor's parameter order.
    return newInstance(trackingCoordinatorProvider.get(), domainProvider.get(), casinoImageProvider.get(), webViewLauncherProvider.get(), ppwDailyRewardsProvider.get(), dailyRewardsRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  /**
   * Does the same as calling the constructor.
   */
  public static PPWDailyRewardsViewModel_Factory create(
      a_2<TrackingCoordinator> trackingCoordinatorProvider,
      a_2<CasinoDomainProvider> domainProvider,
      a_2<CasinoImageProvider> casinoImageProvider,
      a_2<WebViewLauncher> webViewLauncherProvider,
      a_2<PPWDailyRewardsProvider> ppwDailyRewardsProvider,
      a_2<DailyRewardsRepository> dailyRewardsRepositoryProvider,
      a_2<c0_2> coroutineDispatcherProvider) {
    return new PPWDailyRewardsViewModel_Factory(trackingCoordinatorProvider, domainProvider, casinoImageProvider, webViewLauncherProvider, ppwDailyRewardsProvider, dailyRewardsRepositoryProvider, coroutineDispatcherProvider);
  }

  /**
   * Builds the view model straight from instances that are already resolved, with no providers
   * involved. get() goes through here.
   */
  public static PPWDailyRewardsViewModel newInstance(TrackingCoordinator trackingCoordinator,
      CasinoDomainProvider domainProvider, CasinoImageProvider casinoImageProvider,
      WebViewLauncher webViewLauncher, PPWDailyRewardsProvider ppwDailyRewardsProvider,
      DailyRewardsRepository dailyRewardsRepository, c0_2 coroutineDispatcher) {
    return new PPWDailyRewardsViewModel(trackingCoordinator, domainProvider, casinoImageProvider, webViewLauncher, ppwDailyRewardsProvider, dailyRewardsRepository, coroutineDispatcher);
  }
}
