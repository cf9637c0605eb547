/*
 * Supplies the BackgroundedProvider from TrackingModule through one factory object that holds no
 * dependencies. Both get() and the static method ask the module for the value and reject a null
 * result.
 */
package com.jalvolia.mobilebase.tracking.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.tracking.util.BackgroundedProvider;

import javax.inject.Provider;

public final class TrackingModule_ProvidesBackgroundProviderFactory implements Provider<BackgroundedProvider> {
  public static TrackingModule_ProvidesBackgroundProviderFactory create() {
    // There are no inputs to vary, so every call returns the same holder instance.
    return TrackingModule_ProvidesBackgroundProviderFactory.InstanceHolder.INSTANCE;
  }

  public static BackgroundedProvider providesBackgroundProvider() {
    BackgroundedProvider provider = TrackingModule.INSTANCE.providesBackgroundProvider();
    // Throws NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }

  @Override
  public BackgroundedProvider get() {
    return providesBackgroundProvider();
  }

  /**
   * The JVM creates INSTANCE once, when create() first touches this holder.
   */
  public static final class InstanceHolder {
    private static final TrackingModule_ProvidesBackgroundProviderFactory INSTANCE = new TrackingModule_ProvidesBackgroundProviderFactory();

    private InstanceHolder() {
    }
  }
}
