/*
 * Builds a SimplePusherClient from the AppConfigManager: the constructor stores a provider for the
 * manager, get() resolves it, and the static method hands it to GamingModule.INSTANCE and rejects
 * null.
 */
package com.jalvolia.gaming.common.di;

import javax.inject.Provider;

import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.pubsub.clients.SimplePusherClient;

import dagger.internal.Preconditions;

public final class GamingModule_ProvidesSimplePusherClientFactory implements Provider {
  private final Provider<AppConfigManager> appConfigManagerProvider;

  /**
   * Unlike the dependency-free factories, a new factory is built for each create() call because it
   * carries its own provider.
   */
  public GamingModule_ProvidesSimplePusherClientFactory(
      Provider<AppConfigManager> appConfigManagerProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  public static GamingModule_ProvidesSimplePusherClientFactory create(
      Provider<AppConfigManager> appConfigManagerProvider) {
    return new GamingModule_ProvidesSimplePusherClientFactory(appConfigManagerProvider);
  }

  public static SimplePusherClient providesSimplePusherClient(
      AppConfigManager appConfigManager) {
    SimplePusherClient instance =
        GamingModule.INSTANCE.providesSimplePusherClient(appConfigManager);
    // Fails with a NullPointerException on a null client.
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  @Override
  public SimplePusherClient get() {
    return providesSimplePusherClient(appConfigManagerProvider.get());
  }
}
