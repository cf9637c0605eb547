/*
 * Builds PPWDailyRewardsViewModel instances on demand from seven javax.inject.Provider sources,
 * one for each constructor dependency. The providers are captured once, by the constructor or by
 * the static create, and are not called until get runs. Each get then resolves all seven and hands
 * them to newInstance, which calls the view model constructor. Callers that already hold resolved
 * dependencies can call newInstance directly and skip the providers.
 */
package com.jalvolia.casino.viewmodels.ppw;

import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider;
import com.jalvolia.xit.gaming.casino.init.PPWDailyRewardsProvider;
import com.jalvolia.xit.gaming.casino.init.WebViewLauncher;
import com.jalvolia.xit.gaming.casino.repository.dailyrewards.DailyRewardsRepository;
import com.jalvolia.xit.gaming.casino.util.CasinoImageProvider;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Implements the raw Provider type, so get can narrow its return type to PPWDailyRewardsViewModel;
 * nothing is cached, so every get call yields a new view model.
 */
public final class PPWDailyRewardsViewModel_Factory implements Provider {
  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<CasinoDomainProvider> domainProvider;

  private final Provider<CasinoImageProvider> casinoImageProvider;

  private final Provider<WebViewLauncher> webViewLauncherProvider;

  private final Provider<PPWDailyRewardsProvider> ppwDailyRewardsProvider;

  private final Provider<DailyRewardsRepository> dailyRewardsRepositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public PPWDailyRewardsViewModel_Factory(
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<CasinoDomainProvider> domainProvider,
      Provider<CasinoImageProvider> casinoImageProvider,
      Provider<WebViewLauncher> webViewLauncherProvider,
      Provider<PPWDailyRewardsProvider> ppwDailyRewardsProvider,
      Provider<DailyRewardsRepository> dailyRewardsRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    // Only stores the providers and resolves nothing here, so each dependency is looked up lazily
    // at every get, and a provider that throws fails only then.
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.domainProvider = domainProvider;
    this.casinoImageProvider = casinoImageProvider;
    this.webViewLauncherProvider = webViewLauncherProvider;
    this.ppwDailyRewardsProvider = ppwDailyRewardsProvider;
    this.dailyRewardsRepositoryProvider = dailyRewardsRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  /**
   * Calls each provider's get exactly once per call, in the same order as newInstance's
   * parameters. Whether two view models share a dependency depends on what that provider returns,
   * not on this class.
   */
  @Override
  public PPWDailyRewardsViewModel get() {
    return newInstance(trackingCoordinatorProvider.get(), domainProvider.get(), casinoImageProvider.get(), webViewLauncherProvider.get(), ppwDailyRewardsProvider.get(), dailyRewardsRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  public static PPWDailyRewardsViewModel_Factory create(
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<CasinoDomainProvider> domainProvider,
      Provider<CasinoImageProvider> casinoImageProvider,
      Provider<WebViewLauncher> webViewLauncherProvider,
      Provider<PPWDailyRewardsProvider> ppwDailyRewardsProvider,
      Provider<DailyRewardsRepository> dailyRewardsRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    // Static equivalent of the constructor, taking the providers in the same order.
    return new PPWDailyRewardsViewModel_Factory(trackingCoordinatorProvider, domainProvider, casinoImageProvider, webViewLauncherProvider, ppwDailyRewardsProvider, dailyRewardsRepositoryProvider, coroutineDispatcherProvider);
  }

  public static PPWDailyRewardsViewModel newInstance(TrackingCoordinator trackingCoordinator,
      CasinoDomainProvider domainProvider, CasinoImageProvider casinoImageProvider,
      WebViewLauncher webViewLauncher, PPWDailyRewardsProvider ppwDailyRewardsProvider,
      DailyRewardsRepository dailyRewardsRepository, CoroutineDispatcher coroutineDispatcher) {
    // Passes its arguments straight to the view model constructor, so any change to that
    // constructor's parameters must be mirrored here, in get, in create and in the fields.
    return new PPWDailyRewardsViewModel(trackingCoordinator, domainProvider, casinoImageProvider, webViewLauncher, ppwDailyRewardsProvider, dailyRewardsRepository, coroutineDispatcher);
  }
}
