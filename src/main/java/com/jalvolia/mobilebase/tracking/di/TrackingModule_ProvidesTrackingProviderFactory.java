/*
 * Supplies the TrackingProvider, the last input of the coordinator factory, through one shared
 * factory object with no inputs. Each get() calls TrackingModule again and throws
 * NullPointerException on a null result.
 */
package com.jalvolia.mobilebase.tracking.di;

import dagger.internal.Preconditions;

import com.jalvolia.tracking.util.TrackingProvider;

import javax.inject.Provider;

public final class TrackingModule_ProvidesTrackingProviderFactory implements Provider<TrackingProvider> {
  public static TrackingModule_ProvidesTrackingProviderFactory create() {
    return TrackingModule_ProvidesTrackingProviderFactory.InstanceHolder.INSTANCE;
  }

  public static TrackingProvider providesTrackingProvider() {
    TrackingProvider provider = TrackingModule.INSTANCE.providesTrackingProvider();
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }

  @Override
  public TrackingProvider get() {
    return providesTrackingProvider();
  }

  /**
   * INSTANCE is built once, the first time create() touches this holder class.
   */
  public static final class InstanceHolder {
    private static final TrackingModule_ProvidesTrackingProviderFactory INSTANCE = new TrackingModule_ProvidesTrackingProviderFactory();

    private InstanceHolder() {
    }
  }
}
