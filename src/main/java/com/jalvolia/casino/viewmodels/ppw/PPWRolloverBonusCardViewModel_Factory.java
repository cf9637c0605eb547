package com.jalvolia.casino.viewmodels.ppw;

import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider;
import com.jalvolia.xit.gaming.casino.init.RolloverBonusNavigationProvider;
import com.jalvolia.xit.gaming.casino.init.WebViewLauncher;
import com.jalvolia.xit.gaming.casino.repository.rolloverbonus.RolloverBonusRepository;
import com.jalvolia.xit.gaming.casino.util.CasinoImageProvider;
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider;

import fe.a_2;

import qh.c0_2;

/**
 * Builds a new PPWRolloverBonusCardViewModel on every get() call and keeps no instance, so any
 * sharing has to happen in whatever holds this factory.
 */
public final class PPWRolloverBonusCardViewModel_Factory implements a_2 {
  private final a_2<CasinoDomainProvider> domainProvider;

  private final a_2<CasinoImageProvider> casinoImageProvider;

  private final a_2<TrackingCoordinator> trackingCoordinatorProvider;

  private final a_2<WebViewLauncher> webViewLauncherProvider;

  private final a_2<RolloverBonusNavigationProvider> rolloverBonusNavigationProvider;

  private final a_2<RolloverBonusRepository> rolloverBonusRepositoryProvider;

  private final a_2<ProductConfigProvider> productConfigProvider;

  private final a_2<c0_2> coroutineDispatcherProvider;

  /**
   * The eight sources are stored as given and are not resolved until get(), so creating the
   * factory does no dependency work.
   */
  public PPWRolloverBonusCardViewModel_Factory(a_2<CasinoDomainProvider> domainProvider,
      a_2<CasinoImageProvider> casinoImageProvider,
      a_2<TrackingCoordinator> trackingCoordinatorProvider,
      a_2<WebViewLauncher> webViewLauncherProvider,
      a_2<RolloverBonusNavigationProvider> rolloverBonusNavigationProvider,
      a_2<RolloverBonusRepository> rolloverBonusRepositoryProvider,
      a_2<ProductConfigProvider> productConfigProvider,
      a_2<c0_2> coroutineDispatcherProvider) {
    this.domainProvider = domainProvider;
    this.casinoImageProvider = casinoImageProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.webViewLauncherProvider = webViewLauncherProvider;
    this.rolloverBonusNavigationProvider = rolloverBonusNavigationProvider;
    this.rolloverBonusRepositoryProvider = rolloverBonusRepositoryProvider;
    this.productConfigProvider = productConfigProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  public static PPWRolloverBonusCardViewModel_Factory create(
      a_2<CasinoDomainProvider> domainProvider,
      a_2<CasinoImageProvider> casinoImageProvider,
      a_2<TrackingCoordinator> trackingCoordinatorProvider,
      a_2<WebViewLauncher> webViewLauncherProvider,
      a_2<RolloverBonusNavigationProvider> rolloverBonusNavigationProvider,
      a_2<RolloverBonusRepository> rolloverBonusRepositoryProvider,
      a_2<ProductConfigProvider> productConfigProvider,
      a_2<c0_2> coroutineDispatcherProvider) {
    return new PPWRolloverBonusCardViewModel_Factory(domainProvider, casinoImageProvider, trackingCoordinatorProvider, webViewLauncherProvider, rolloverBonusNavigationProvider, rolloverBonusRepositoryProvider, productConfigProvider, coroutineDispatcherProvider);
  }

  /**
   * Positional mapping to the view model constructor. The navigation, repository and product
   * config values must keep the same order as that constructor's parameters.
   */
  public static PPWRolloverBonusCardViewModel newInstance(CasinoDomainProvider domainProvider,
      CasinoImageProvider casinoImageProvider, TrackingCoordinator trackingCoordinator,
      WebViewLauncher webViewLauncher,
      RolloverBonusNavigationProvider rolloverBonusNavigationProvider,
      RolloverBonusRepository rolloverBonusRepository, ProductConfigProvider productConfigProvider,
      c0_2 coroutineDispatcher) {
    return new PPWRolloverBonusCardViewModel(domainProvider, casinoImageProvider, trackingCoordinator, webViewLauncher, rolloverBonusNavigationProvider, rolloverBonusRepository, productConfigProvider, coroutineDispatcher);
  }

  @Override
  public PPWRolloverBonusCardViewModel get() {
    return newInstance(domainProvider.get(), casinoImageProvider.get(), trackingCoordinatorProvider.get(), webViewLauncherProvider.get(), rolloverBonusNavigationProvider.get(), rolloverBonusRepositoryProvider.get(), productConfigProvider.get(), coroutineDispatcherProvider.get());
  }
}
