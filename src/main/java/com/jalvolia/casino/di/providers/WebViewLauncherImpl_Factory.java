/*
 * Builds WebViewLauncherImpl objects from a casino domain provider and a navigation manager. get
 * resolves the domain provider first and the navigation manager second, then calls newInstance,
 * which constructs a new launcher each time. create only wraps the constructor and resolves
 * nothing.
 */
package com.jalvolia.casino.di.providers;

import com.jalvolia.mobilebase.navigation.manager.NavigationManager;
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider;

import javax.inject.Provider;

public final class WebViewLauncherImpl_Factory implements Provider<WebViewLauncherImpl> {
  private final Provider<CasinoDomainProvider> casinoDomainProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  public WebViewLauncherImpl_Factory(Provider<CasinoDomainProvider> casinoDomainProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.casinoDomainProvider = casinoDomainProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public WebViewLauncherImpl get() {
    return newInstance(casinoDomainProvider.get(), navigationManagerProvider.get());
  }

  public static WebViewLauncherImpl_Factory create(
      Provider<CasinoDomainProvider> casinoDomainProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new WebViewLauncherImpl_Factory(casinoDomainProvider, navigationManagerProvider);
  }

  /**
   * Parameter order matches the constructor: domain provider, then navigation manager. Callers
   * with ready values can use it without Provider wrappers.
   */
  public static WebViewLauncherImpl newInstance(CasinoDomainProvider casinoDomainProvider,
      NavigationManager navigationManager) {
    return new WebViewLauncherImpl(casinoDomainProvider, navigationManager);
  }
}
