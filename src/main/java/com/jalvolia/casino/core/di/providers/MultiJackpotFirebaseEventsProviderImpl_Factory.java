/*
 * Yields a new MultiJackpotFirebaseEventsProviderImpl per get() call, built from the
 * MultiJackpotRepository the stored provider returns. create() and the constructor only keep the
 * provider, so the repository is not touched until get() runs.
 */
package com.jalvolia.casino.core.di.providers;

import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository;

import javax.inject.Provider;

public final class MultiJackpotFirebaseEventsProviderImpl_Factory implements Provider<MultiJackpotFirebaseEventsProviderImpl> {
  private final Provider<MultiJackpotRepository> multiJackpotRepositoryProvider;

  public MultiJackpotFirebaseEventsProviderImpl_Factory(
      Provider<MultiJackpotRepository> multiJackpotRepositoryProvider) {
    this.multiJackpotRepositoryProvider = multiJackpotRepositoryProvider;
  }

  @Override
  public MultiJackpotFirebaseEventsProviderImpl get() {
    // No result is cached here, so two get() calls give two distinct
    // MultiJackpotFirebaseEventsProviderImpl objects, possibly over the same repository.
    return newInstance(multiJackpotRepositoryProvider.get());
  }

  public static MultiJackpotFirebaseEventsProviderImpl_Factory create(
      Provider<MultiJackpotRepository> multiJackpotRepositoryProvider) {
    return new MultiJackpotFirebaseEventsProviderImpl_Factory(multiJackpotRepositoryProvider);
  }

  public static MultiJackpotFirebaseEventsProviderImpl newInstance(
      MultiJackpotRepository multiJackpotRepository) {
    return new MultiJackpotFirebaseEventsProviderImpl(multiJackpotRepository);
  }
}
