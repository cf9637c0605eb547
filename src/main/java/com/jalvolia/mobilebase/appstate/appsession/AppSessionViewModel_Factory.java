/*
 * Builds AppSessionViewModel objects on demand. Each get() resolves a SessionManager from the held
 * provider and hands it to newInstance, which constructs a new view model every time.
 */
package com.jalvolia.mobilebase.appstate.appsession;

import javax.inject.Provider;

public final class AppSessionViewModel_Factory implements Provider<AppSessionViewModel> {
  private final Provider<SessionManager> sessionManagerProvider;

  public AppSessionViewModel_Factory(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public AppSessionViewModel get() {
    return newInstance(sessionManagerProvider.get());
  }

  public static AppSessionViewModel_Factory create(
      Provider<SessionManager> sessionManagerProvider) {
    return new AppSessionViewModel_Factory(sessionManagerProvider);
  }

  /**
   * Static entry point for callers that already hold a SessionManager. No provider lookup happens
   * here.
   */
  public static AppSessionViewModel newInstance(SessionManager sessionManager) {
    return new AppSessionViewModel(sessionManager);
  }
}
