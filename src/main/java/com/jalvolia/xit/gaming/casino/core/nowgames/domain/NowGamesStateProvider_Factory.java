package com.jalvolia.xit.gaming.casino.core.nowgames.domain;

import android.content.Context;

import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.xit.gaming.casino.core.init.UserProvider;

import inject.LazyProvider;

/**
 * Keeps providers for the context, the user and the app config. Nothing checks them for null here,
 * so a null provider is only noticed when get() dereferences it.
 */
public final class NowGamesStateProvider_Factory implements LazyProvider<NowGamesStateProvider> {
  private final LazyProvider<Context> contextProvider;

  private final LazyProvider<UserProvider> userProvider;

  private final LazyProvider<AppConfigManager> appConfigManagerProvider;

  public NowGamesStateProvider_Factory(LazyProvider<Context> contextProvider,
      LazyProvider<UserProvider> userProvider,
      LazyProvider<AppConfigManager> appConfigManagerProvider) {
    this.contextProvider = contextProvider;
    this.userProvider = userProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  /**
   * Each call builds a fresh NowGamesStateProvider. Callers that need one shared state must pass a
   * provider that caches.
   */
  @Override
  public NowGamesStateProvider get() {
    return newInstance(contextProvider.get(), userProvider.get(), appConfigManagerProvider.get());
  }

  public static NowGamesStateProvider_Factory create(LazyProvider<Context> contextProvider,
      LazyProvider<UserProvider> userProvider,
      LazyProvider<AppConfigManager> appConfigManagerProvider) {
    return new NowGamesStateProvider_Factory(contextProvider, userProvider, appConfigManagerProvider);
  }

  public static NowGamesStateProvider newInstance(Context context, UserProvider userProvider,
      AppConfigManager appConfigManager) {
    return new NowGamesStateProvider(context, userProvider, appConfigManager);
  }
}
