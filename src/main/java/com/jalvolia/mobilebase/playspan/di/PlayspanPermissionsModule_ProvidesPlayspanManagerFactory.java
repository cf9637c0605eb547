/*
 * Supplies PlayspanManager from PlayspanPermissionsModule: get() takes no dependencies and
 * forwards to the module's providesPlayspanManager through a static helper that throws if the
 * module returns null.
 */
package com.jalvolia.mobilebase.playspan.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatformplayspansdk.PlayspanManager;

import javax.inject.Provider;

public final class PlayspanPermissionsModule_ProvidesPlayspanManagerFactory implements Provider<PlayspanManager> {
  private final PlayspanPermissionsModule module;

  public PlayspanPermissionsModule_ProvidesPlayspanManagerFactory(
      PlayspanPermissionsModule module) {
    this.module = module;
  }

  @Override
  public PlayspanManager get() {
    // No caching here; each call runs the module method again, so any single-instance behaviour
    // must come from the module or an outer scope.
    return providesPlayspanManager(module);
  }

  public static PlayspanPermissionsModule_ProvidesPlayspanManagerFactory create(
      PlayspanPermissionsModule module) {
    return new PlayspanPermissionsModule_ProvidesPlayspanManagerFactory(module);
  }

  public static PlayspanManager providesPlayspanManager(PlayspanPermissionsModule instance) {
    PlayspanManager manager = instance.providesPlayspanManager();
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
