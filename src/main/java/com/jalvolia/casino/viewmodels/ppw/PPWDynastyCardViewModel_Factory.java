/*
 * Creates PPWDynastyCardViewModel instances from six javax.inject.Provider fields, one per
 * constructor dependency. The constructor and create only store the providers. Each get resolves
 * all six at that moment and forwards them to newInstance, which calls the view model constructor,
 * so every call returns a fresh view model.
 */
package com.jalvolia.casino.viewmodels.ppw;

import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider;
import com.jalvolia.xit.gaming.casino.init.WebViewLauncher;
import com.jalvolia.xit.gaming.casino.repository.loyaltystatus.LoyaltyStatusRepository;
import com.jalvolia.xit.gaming.casino.util.CasinoImageProvider;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Raw Provider implementation whose get returns the concrete PPWDynastyCardViewModel type; the
 * class holds no state beyond the six providers.
 */
public final class PPWDynastyCardViewModel_Factory implements Provider {
  private final Provider<CasinoDomainProvider> domainProvider;

  private final Provider<CasinoImageProvider> casinoImageProvider;

  private final Provider<LoyaltyStatusRepository> loyaltyStatusRepositoryProvider;

  private final Provider<WebViewLauncher> webViewLauncherProvider;

  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public PPWDynastyCardViewModel_Factory(Provider<CasinoDomainProvider> domainProvider,
      Provider<CasinoImageProvider> casinoImageProvider,
      Provider<LoyaltyStatusRepository> loyaltyStatusRepositoryProvider,
      Provider<WebViewLauncher> webViewLauncherProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    // Stores the providers without calling them, so dependency lookup is deferred to get.
    this.domainProvider = domainProvider;
    this.casinoImageProvider = casinoImageProvider;
    this.loyaltyStatusRepositoryProvider = loyaltyStatusRepositoryProvider;
    this.webViewLauncherProvider = webViewLauncherProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  /**
   * Resolves the dependencies in the order newInstance expects: domain, image, loyalty status
   * repository, web view launcher, tracking, then dispatcher. Reordering these calls without
   * reordering newInstance's parameters would pass values to the wrong slots, or fail to compile.
   */
  @Override
  public PPWDynastyCardViewModel get() {
    return newInstance(domainProvider.get(), casinoImageProvider.get(), loyaltyStatusRepositoryProvider.get(), webViewLauncherProvider.get(), trackingCoordinatorProvider.get(), coroutineDispatcherProvider.get());
  }

  public static PPWDynastyCardViewModel_Factory create(
      Provider<CasinoDomainProvider> domainProvider,
      Provider<CasinoImageProvider> casinoImageProvider,
      Provider<LoyaltyStatusRepository> loyaltyStatusRepositoryProvider,
      Provider<WebViewLauncher> webViewLauncherProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    // Same result as calling the constructor with the same providers in the same order.
    return new PPWDynastyCardViewModel_Factory(domainProvider, casinoImageProvider, loyaltyStatusRepositoryProvider, webViewLauncherProvider, trackingCoordinatorProvider, coroutineDispatcherProvider);
  }

  public static PPWDynastyCardViewModel newInstance(CasinoDomainProvider domainProvider,
      CasinoImageProvider casinoImageProvider,
      LoyaltyStatusRepository loyaltyStatusRepository, WebViewLauncher webViewLauncher,
      TrackingCoordinator trackingCoordinator, CoroutineDispatcher coroutineDispatcher) {
    // Lets callers that already hold resolved dependencies build the view model without going
    // through the providers.
    return new PPWDynastyCardViewModel(domainProvider, casinoImageProvider, loyaltyStatusRepository, webViewLauncher, trackingCoordinator, coroutineDispatcher);
  }
}
