/*
 * Supplies a CasinoFeatureAnalyticsBuilder from the no-argument
 * AppModule.INSTANCE.providesLobbyLoadAnalyticsBuilder and rejects a null result.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.xit.gaming.casino.core.analytics.CasinoFeatureAnalyticsBuilder;

import javax.inject.Provider;

public final class AppModule_ProvidesLobbyLoadAnalyticsBuilderFactory implements Provider {
  @Override
  public CasinoFeatureAnalyticsBuilder get() {
    // Delegates to the module on every call, so the shared factory may return a different builder
    // each time, depending only on the module.
    return providesLobbyLoadAnalyticsBuilder();
  }

  public static AppModule_ProvidesLobbyLoadAnalyticsBuilderFactory create() {
    return InstanceHolder.getInstance();
  }

  public static CasinoFeatureAnalyticsBuilder providesLobbyLoadAnalyticsBuilder() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesLobbyLoadAnalyticsBuilder());
  }

  /**
   * Holds the one factory instance lazily. The JVM creates it on the first getInstance call, so
   * create() allocates nothing.
   */
  public static final class InstanceHolder {
    private static final AppModule_ProvidesLobbyLoadAnalyticsBuilderFactory INSTANCE = new AppModule_ProvidesLobbyLoadAnalyticsBuilderFactory();

    public static AppModule_ProvidesLobbyLoadAnalyticsBuilderFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
