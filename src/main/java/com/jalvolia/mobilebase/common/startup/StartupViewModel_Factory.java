/*
 * Builds StartupViewModel objects from providers of StartupEnvironment, StartupSystem and
 * MbTracker, resolving them in that order in get() and forwarding them to the constructor through
 * newInstance().
 */
package com.jalvolia.mobilebase.common.startup;

import com.jalvolia.mobilebase.observability.trackers.MbTracker;

import javax.inject.Provider;

public final class StartupViewModel_Factory implements Provider {
  private final Provider<StartupEnvironment> environmentProvider;

  /**
   * A StartupSystem_Factory can serve as this provider; it takes its own environment and tracker
   * providers, so whether the view model and its StartupSystem share one StartupEnvironment or
   * MbTracker depends on what those providers return.
   */
  private final Provider<StartupSystem> startupSystemProvider;

  private final Provider<MbTracker> mbTrackerProvider;

  public StartupViewModel_Factory(Provider<StartupEnvironment> environmentProvider,
      Provider<StartupSystem> startupSystemProvider, Provider<MbTracker> mbTrackerProvider) {
    this.environmentProvider = environmentProvider;
    this.startupSystemProvider = startupSystemProvider;
    this.mbTrackerProvider = mbTrackerProvider;
  }

  @Override
  public StartupViewModel get() {
    return newInstance(environmentProvider.get(), startupSystemProvider.get(), mbTrackerProvider.get());
  }

  public static StartupViewModel_Factory create(Provider<StartupEnvironment> environmentProvider,
      Provider<StartupSystem> startupSystemProvider, Provider<MbTracker> mbTrackerProvider) {
    return new StartupViewModel_Factory(environmentProvider, startupSystemProvider, mbTrackerProvider);
  }

  public static StartupViewModel newInstance(StartupEnvironment environment,
      StartupSystem startupSystem, MbTracker mbTracker) {
    return new StartupViewModel(environment, startupSystem, mbTracker);
  }
}
