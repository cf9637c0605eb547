/*
 * Produces FirebaseSetupHandler instances from a FirebaseJackpotsManager and a
 * FirebaseJackpotsDbManager, each held as a provider and resolved only inside get(). create() is a
 * static equivalent of the constructor. newInstance takes already-resolved values for callers that
 * bypass providers.
 */
package com.jalvolia.casino.core.di.providers;

import com.jalvolia.casino.core.firebase.FirebaseJackpotsDbManager;
import com.jalvolia.casino.core.firebase.FirebaseJackpotsManager;

import javax.inject.Provider;

public final class FirebaseSetupHandler_Factory implements Provider<FirebaseSetupHandler> {
  private final Provider<FirebaseJackpotsManager> firebaseJackpotsManagerProvider;

  private final Provider<FirebaseJackpotsDbManager> firebaseJackpotsDbManagerProvider;

  public FirebaseSetupHandler_Factory(
      Provider<FirebaseJackpotsManager> firebaseJackpotsManagerProvider,
      Provider<FirebaseJackpotsDbManager> firebaseJackpotsDbManagerProvider) {
    this.firebaseJackpotsManagerProvider = firebaseJackpotsManagerProvider;
    this.firebaseJackpotsDbManagerProvider = firebaseJackpotsDbManagerProvider;
  }

  @Override
  public FirebaseSetupHandler get() {
    // The jackpots manager is resolved before the DB manager because arguments evaluate left to
    // right; if the first provider throws, the second is never asked and no handler is built.
    return newInstance(firebaseJackpotsManagerProvider.get(), firebaseJackpotsDbManagerProvider.get());
  }

  public static FirebaseSetupHandler_Factory create(
      Provider<FirebaseJackpotsManager> firebaseJackpotsManagerProvider,
      Provider<FirebaseJackpotsDbManager> firebaseJackpotsDbManagerProvider) {
    return new FirebaseSetupHandler_Factory(firebaseJackpotsManagerProvider, firebaseJackpotsDbManagerProvider);
  }

  public static FirebaseSetupHandler newInstance(FirebaseJackpotsManager firebaseJackpotsManager,
      FirebaseJackpotsDbManager firebaseJackpotsDbManager) {
    return new FirebaseSetupHandler(firebaseJackpotsManager, firebaseJackpotsDbManager);
  }
}
