/*
 * Supplies a fresh FirebaseEventHandler for each get() call, built around the GameDataRepository
 * that the stored provider yields at that time.
 */
package com.jalvolia.casino.core.di.providers;

import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository;

import javax.inject.Provider;

public final class FirebaseEventHandler_Factory implements Provider<FirebaseEventHandler> {
  private final Provider<GameDataRepository> gameDataRepositoryProvider;

  public FirebaseEventHandler_Factory(Provider<GameDataRepository> gameDataRepositoryProvider) {
    this.gameDataRepositoryProvider = gameDataRepositoryProvider;
  }

  @Override
  public FirebaseEventHandler get() {
    return newInstance(gameDataRepositoryProvider.get());
  }

  public static FirebaseEventHandler_Factory create(
      Provider<GameDataRepository> gameDataRepositoryProvider) {
    return new FirebaseEventHandler_Factory(gameDataRepositoryProvider);
  }

  public static FirebaseEventHandler newInstance(GameDataRepository gameDataRepository) {
    // Static entry point that skips provider lookup; get() routes through it, so both must change
    // together if the FirebaseEventHandler constructor gains parameters.
    return new FirebaseEventHandler(gameDataRepository);
  }
}
