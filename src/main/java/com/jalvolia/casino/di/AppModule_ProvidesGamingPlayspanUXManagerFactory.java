/*
 * Supplies a PlayspanUXManager that AppModule.INSTANCE.providesGamingPlayspanUXManager assembles
 * from five collaborators: an AlertManager, a GameLaunchManager, a NavigationManager, an
 * AppSessionManager and a BrandConfigProvider. Each collaborator comes from its own provider, held
 * in a final field that the constructor sets once. get() resolves all five and defers to the
 * static method, which can also be called directly with ready instances. Both routes reject a null
 * result.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatformplayspansdk.PlayspanUXManager;
import com.jalvolia.mobilebase.appstate.appsession.AppSessionManager;
import com.jalvolia.mobilebase.common.ui.alerts.AlertManager;
import com.jalvolia.mobilebase.navigation.manager.NavigationManager;
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider;
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManager;

import javax.inject.Provider;

public final class AppModule_ProvidesGamingPlayspanUXManagerFactory implements Provider {
  private final Provider<AlertManager> alertManagerProvider;

  private final Provider<GameLaunchManager> gameLaunchManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<AppSessionManager> appSessionManagerProvider;

  private final Provider<BrandConfigProvider> brandConfigProvider;

  /**
   * Providers are stored without being checked. A null provider fails with NullPointerException at
   * the first get() call, not here.
   */
  public AppModule_ProvidesGamingPlayspanUXManagerFactory(
      Provider<AlertManager> alertManagerProvider,
      Provider<GameLaunchManager> gameLaunchManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<BrandConfigProvider> brandConfigProvider) {
    this.alertManagerProvider = alertManagerProvider;
    this.gameLaunchManagerProvider = gameLaunchManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.appSessionManagerProvider = appSessionManagerProvider;
    this.brandConfigProvider = brandConfigProvider;
  }

  @Override
  public PlayspanUXManager get() {
    // Providers are invoked left to right in parameter order on every call, and the module is
    // called again each time. Whether the collaborators are shared depends only on the providers
    // passed in.
    return providesGamingPlayspanUXManager(alertManagerProvider.get(), gameLaunchManagerProvider.get(), navigationManagerProvider.get(), appSessionManagerProvider.get(), brandConfigProvider.get());
  }

  public static AppModule_ProvidesGamingPlayspanUXManagerFactory create(
      Provider<AlertManager> alertManagerProvider,
      Provider<GameLaunchManager> gameLaunchManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AppSessionManager> appSessionManagerProvider,
      Provider<BrandConfigProvider> brandConfigProvider) {
    return new AppModule_ProvidesGamingPlayspanUXManagerFactory(alertManagerProvider, gameLaunchManagerProvider, navigationManagerProvider, appSessionManagerProvider, brandConfigProvider);
  }

  public static PlayspanUXManager providesGamingPlayspanUXManager(AlertManager alertManager,
      GameLaunchManager gameLaunchManager, NavigationManager navigationManager,
      AppSessionManager appSessionManager, BrandConfigProvider brandConfigProvider) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException here,
    // before the manager reaches any caller.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesGamingPlayspanUXManager(alertManager, gameLaunchManager, navigationManager, appSessionManager, brandConfigProvider));
  }
}
