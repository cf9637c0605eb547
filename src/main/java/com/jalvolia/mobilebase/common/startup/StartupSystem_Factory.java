/*
 * Builds StartupSystem objects from a StartupEnvironment provider and an MbTracker provider; get()
 * resolves both and passes them to newInstance(), which calls the constructor.
 */
package com.jalvolia.mobilebase.common.startup;

import com.jalvolia.mobilebase.observability.trackers.MbTracker;

import javax.inject.Provider;

public final class StartupSystem_Factory implements Provider {
  private final Provider<StartupEnvironment> environmentProvider;

  private final Provider<MbTracker> mbTrackerProvider;

  public StartupSystem_Factory(Provider<StartupEnvironment> environmentProvider,
      Provider<MbTracker> mbTrackerProvider) {
    this.environmentProvider = environmentProvider;
    this.mbTrackerProvider = mbTrackerProvider;
  }

  @Override
  public StartupSystem get() {
    // The environment is fetched before the tracker, and each call constructs a separate
    // StartupSystem even if the providers return shared values.
    return newInstance(environmentProvider.get(), mbTrackerProvider.get());
  }

  public static StartupSystem_Factory create(Provider<StartupEnvironment> environmentProvider,
      Provider<MbTracker> mbTrackerProvider) {
    return new StartupSystem_Factory(environmentProvider, mbTrackerProvider);
  }

  public static StartupSystem newInstance(StartupEnvironment environment, MbTracker mbTracker) {
    return new StartupSystem(environment, mbTracker);
  }
}
