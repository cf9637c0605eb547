/*
 * Builds a PlayspanResourceRepository from an Application. get() resolves the application provider
 * and calls newInstance, which constructs a new repository on every call, so nothing is cached
 * unless a caller wraps this factory.
 */
package com.jalvolia.accountplatformplayspansdk.data.repository;

import android.app.Application;

import javax.inject.Provider;

/**
 * Factory implementation for {@link PlayspanResourceRepository}.
 */
public final class PlayspanResourceRepository_Factory implements Provider<PlayspanResourceRepository> {
  private final Provider<Application> applicationProvider;

  public PlayspanResourceRepository_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PlayspanResourceRepository get() {
    return newInstance(applicationProvider.get());
  }

  public static PlayspanResourceRepository_Factory create(
      Provider<Application> applicationProvider) {
    return new PlayspanResourceRepository_Factory(applicationProvider);
  }

  /**
   * Lets a caller that already holds an Application skip the provider entirely.
   */
  public static PlayspanResourceRepository newInstance(Application application) {
    return new PlayspanResourceRepository(application);
  }
}
