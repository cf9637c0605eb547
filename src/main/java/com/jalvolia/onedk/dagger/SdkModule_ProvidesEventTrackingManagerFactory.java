package com.jalvolia.onedk.dagger;

import model.Utils;

import com.jalvolia.onedk.tracking.OneDkEventTrackingManager;

import provider.LazyProvider;

/**
 * Every get() calls SdkModule.providesEventTrackingManager again.
 */
public final class SdkModule_ProvidesEventTrackingManagerFactory implements LazyProvider {
  private final SdkModule module;

  public SdkModule_ProvidesEventTrackingManagerFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public OneDkEventTrackingManager get() {
    return providesEventTrackingManager(module);
  }

  public static SdkModule_ProvidesEventTrackingManagerFactory create(SdkModule module) {
    return new SdkModule_ProvidesEventTrackingManagerFactory(module);
  }

  public static OneDkEventTrackingManager providesEventTrackingManager(SdkModule instance) {
    OneDkEventTrackingManager manager = instance.providesEventTrackingManager();
    // The module's result goes through throwIfNullProvided before it is returned.
    Utils.throwIfNullProvided(manager);
    return manager;
  }
}
