package com.jalvolia.accountplatformplayspansdk.data.repository;

import android.app.Application;

import provider.LazyProvider;

/**
 * Factory implementation for {@link PlayspanResourceRepository}.
 */
public final class PlayspanResourceRepository_Factory implements LazyProvider<PlayspanResourceRepository> {
  private final LazyProvider<Application> applicationProvider;

  public PlayspanResourceRepository_Factory(LazyProvider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PlayspanResourceRepository get() {
    // Not cached: every get() resolves the Application and constructs a new
    // PlayspanResourceRepository, so each consumer wired to this factory holds its own instance.
    return newInstance(applicationProvider.get());
  }

  public static PlayspanResourceRepository_Factory create(
      LazyProvider<Application> applicationProvider) {
    return new PlayspanResourceRepository_Factory(applicationProvider);
  }

  public static PlayspanResourceRepository newInstance(Application application) {
    return new PlayspanResourceRepository(application);
  }
}
