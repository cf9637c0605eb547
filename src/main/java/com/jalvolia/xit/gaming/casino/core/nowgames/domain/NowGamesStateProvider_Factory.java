/*
 * Builds NowGamesStateProvider objects from an Android Context, a UserProvider and an
 * AppConfigManager. get resolves the three providers in that order on every call and hands them to
 * newInstance, which calls the constructor, so each get returns a new NowGamesStateProvider.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.domain;

import android.content.Context;

import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.xit.gaming.casino.core.init.UserProvider;

import javax.inject.Provider;

public final class NowGamesStateProvider_Factory implements Provider<NowGamesStateProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<UserProvider> userProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  public NowGamesStateProvider_Factory(Provider<Context> contextProvider,
      Provider<UserProvider> userProvider,
      Provider<AppConfigManager> appConfigManagerProvider) {
    this.contextProvider = contextProvider;
    this.userProvider = userProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  @Override
  public NowGamesStateProvider get() {
    return newInstance(contextProvider.get(), userProvider.get(), appConfigManagerProvider.get());
  }

  public static NowGamesStateProvider_Factory create(Provider<Context> contextProvider,
      Provider<UserProvider> userProvider,
      Provider<AppConfigManager> appConfigManagerProvider) {
    // Only wraps the providers; none of them is resolved until get runs, so nothing is built at
    // create time.
    return new NowGamesStateProvider_Factory(contextProvider, userProvider, appConfigManagerProvider);
  }

  public static NowGamesStateProvider newInstance(Context context, UserProvider userProvider,
      AppConfigManager appConfigManager) {
    return new NowGamesStateProvider(context, userProvider, appConfigManager);
  }
}
