/*
 * Creates PPWRolloverBonusCardViewModel instances from eight dependency providers, including a web
 * view launcher, rollover bonus navigation, the rollover bonus repository and product
 * configuration. Construction only stores the providers. get() resolves each of them once per call
 * and forwards the values, in the view model's constructor order, through newInstance. Because
 * newInstance is static and takes plain values, a caller that already holds the dependencies can
 * build the view model without this factory.
 */
package com.jalvolia.casino.viewmodels.ppw;

import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider;
import com.jalvolia.xit.gaming.casino.init.RolloverBonusNavigationProvider;
import com.jalvolia.xit.gaming.casino.init.WebViewLauncher;
import com.jalvolia.xit.gaming.casino.repository.rolloverbonus.RolloverBonusRepository;
import com.jalvolia.xit.gaming.casino.util.CasinoImageProvider;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Uses the raw Provider interface, so the narrowed return type of get() is visible only to callers
 * that reference this class directly.
 */
public final class PPWRolloverBonusCardViewModel_Factory implements Provider {
  private final Provider<CasinoDomainProvider> domainProvider;

  private final Provider<CasinoImageProvider> casinoImageProvider;

  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<WebViewLauncher> webViewLauncherProvider;

  private final Provider<RolloverBonusNavigationProvider> rolloverBonusNavigationProvider;

  private final Provider<RolloverBonusRepository> rolloverBonusRepositoryProvider;

  private final Provider<ProductConfigProvider> productConfigProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  /**
   * Keeps the eight providers unresolved; the constructor and create() both leave the first lookup
   * to get(), so dependency failures show up there.
   */
  public PPWRolloverBonusCardViewModel_Factory(Provider<CasinoDomainProvider> domainProvider,
      Provider<CasinoImageProvider> casinoImageProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<WebViewLauncher> webViewLauncherProvider,
      Provider<RolloverBonusNavigationProvider> rolloverBonusNavigationProvider,
      Provider<RolloverBonusRepository> rolloverBonusRepositoryProvider,
      Provider<ProductConfigProvider> productConfigProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.domainProvider = domainProvider;
    this.casinoImageProvider = casinoImageProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.webViewLauncherProvider = webViewLauncherProvider;
    this.rolloverBonusNavigationProvider = rolloverBonusNavigationProvider;
    this.rolloverBonusRepositoryProvider = rolloverBonusRepositoryProvider;
    this.productConfigProvider = productConfigProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  /**
   * Static shorthand for the constructor; it takes the same eight providers in the same order and
   * gives back a new factory on each call.
   */
  public static PPWRolloverBonusCardViewModel_Factory create(
      Provider<CasinoDomainProvider> domainProvider,
      Provider<CasinoImageProvider> casinoImageProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<WebViewLauncher> webViewLauncherProvider,
      Provider<RolloverBonusNavigationProvider> rolloverBonusNavigationProvider,
      Provider<RolloverBonusRepository> rolloverBonusRepositoryProvider,
      Provider<ProductConfigProvider> productConfigProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new PPWRolloverBonusCardViewModel_Factory(domainProvider, casinoImageProvider, trackingCoordinatorProvider, webViewLauncherProvider, rolloverBonusNavigationProvider, rolloverBonusRepositoryProvider, productConfigProvider, coroutineDispatcherProvider);
  }

  /**
   * Builds the view model directly from values, in the same positions the view model constructor
   * expects; no provider is consulted.
   */
  public static PPWRolloverBonusCardViewModel newInstance(CasinoDomainProvider domainProvider,
      CasinoImageProvider casinoImageProvider, TrackingCoordinator trackingCoordinator,
      WebViewLauncher webViewLauncher,
      RolloverBonusNavigationProvider rolloverBonusNavigationProvider,
      RolloverBonusRepository rolloverBonusRepository, ProductConfigProvider productConfigProvider,
      CoroutineDispatcher coroutineDispatcher) {
    return new PPWRolloverBonusCardViewModel(domainProvider, casinoImageProvider, trackingCoordinator, webViewLauncher, rolloverBonusNavigationProvider, rolloverBonusRepository, productConfigProvider, coroutineDispatcher);
  }

  @Override
  public PPWRolloverBonusCardViewModel get() {
    // Resolves all eight providers in field order, webViewLauncherProvider fourth and
    // productConfigProvider seventh, then builds a new view model, so two get() calls never return
    // the same instance.
    return newInstance(domainProvider.get(), casinoImageProvider.get(), trackingCoordinatorProvider.get(), webViewLauncherProvider.get(), rolloverBonusNavigationProvider.get(), rolloverBonusRepositoryProvider.get(), productConfigProvider.get(), coroutineDispatcherProvider.get());
  }
}
