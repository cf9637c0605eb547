package com.jalvolia.casino.core.di.providers;

import com.jalvolia.casino.core.firebase.FirebaseJackpotsDbManager;
import com.jalvolia.casino.core.firebase.FirebaseJackpotsManager;

import inject.LazyProvider;

/**
 * Supplies a new FirebaseSetupHandler on each get() call, wiring the jackpots manager and the
 * jackpots database manager.
 */
public final class FirebaseSetupHandler_Factory implements LazyProvider<FirebaseSetupHandler> {
  private final LazyProvider<FirebaseJackpotsManager> firebaseJackpotsManagerProvider;

  private final LazyProvider<FirebaseJackpotsDbManager> firebaseJackpotsDbManagerProvider;

  public FirebaseSetupHandler_Factory(
      LazyProvider<FirebaseJackpotsManager> firebaseJackpotsManagerProvider,
      LazyProvider<FirebaseJackpotsDbManager> firebaseJackpotsDbManagerProvider) {
    this.firebaseJackpotsManagerProvider = firebaseJackpotsManagerProvider;
    this.firebaseJackpotsDbManagerProvider = firebaseJackpotsDbManagerProvider;
  }

  @Override
  public FirebaseSetupHandler get() {
    // Arguments are evaluated left to right, so the manager provider is resolved before the
    // database manager provider.
    return newInstance(firebaseJackpotsManagerProvider.get(), firebaseJackpotsDbManagerProvider.get());
  }

  public static FirebaseSetupHandler_Factory create(
      LazyProvider<FirebaseJackpotsManager> firebaseJackpotsManagerProvider,
      LazyProvider<FirebaseJackpotsDbManager> firebaseJackpotsDbManagerProvider) {
    return new FirebaseSetupHandler_Factory(firebaseJackpotsManagerProvider, firebaseJackpotsDbManagerProvider);
  }

  public static FirebaseSetupHandler newInstance(FirebaseJackpotsManager firebaseJackpotsManager,
      FirebaseJackpotsDbManager firebaseJackpotsDbManager) {
    return new FirebaseSetupHandler(firebaseJackpotsManager, firebaseJackpotsDbManager);
  }
}
