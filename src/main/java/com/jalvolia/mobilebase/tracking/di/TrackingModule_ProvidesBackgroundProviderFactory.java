package com.jalvolia.mobilebase.tracking.di;

import model.Utils;

import com.jalvolia.mobilebase.tracking.util.BackgroundedProvider;

import inject.LazyProvider;

/**
 * Stateless, so one shared instance serves every caller. get() asks the module again on each call
 * and caches nothing.
 */
public final class TrackingModule_ProvidesBackgroundProviderFactory implements LazyProvider<BackgroundedProvider> {
  public static TrackingModule_ProvidesBackgroundProviderFactory create() {
    return TrackingModule_ProvidesBackgroundProviderFactory.InstanceHolder.INSTANCE;
  }

  public static BackgroundedProvider providesBackgroundProvider() {
    BackgroundedProvider provider = TrackingModule.INSTANCE.providesBackgroundProvider();
    Utils.throwIfNullProvided(provider);
    return provider;
  }

  @Override
  public BackgroundedProvider get() {
    return providesBackgroundProvider();
  }

  public static final class InstanceHolder {
    /**
     * Created on first use of the holder, and class initialization makes that happen only once,
     * even across threads.
     */
    private static final TrackingModule_ProvidesBackgroundProviderFactory INSTANCE = new TrackingModule_ProvidesBackgroundProviderFactory();

    private InstanceHolder() {
    }
  }
}
