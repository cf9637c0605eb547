/*
 * Wraps SdkModule.providesEventTrackingManager in a Provider that calls the module on every get
 * and rejects a null result.
 */
package com.jalvolia.onedk.dagger;

import dagger.internal.Preconditions;

import com.jalvolia.onedk.tracking.OneDkEventTrackingManager;

import javax.inject.Provider;

public final class SdkModule_ProvidesEventTrackingManagerFactory implements Provider {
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
    // Throws NullPointerException if the module returns null, because Dagger does not allow a
    // provides method without a nullable mark to yield null.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
