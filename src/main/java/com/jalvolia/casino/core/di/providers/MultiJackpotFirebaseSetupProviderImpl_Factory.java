/*
 * Builds MultiJackpotFirebaseSetupProviderImpl from a MultiJackpotFirebaseManager and a
 * MultiJackpotFirebaseDbManager, both held as providers until get() resolves them. It has the same
 * shape as FirebaseSetupHandler_Factory, pairing a manager with its DB manager. newInstance lets
 * callers with ready instances skip the providers.
 */
package com.jalvolia.casino.core.di.providers;

import com.jalvolia.casino.core.firebase.MultiJackpotFirebaseDbManager;
import com.jalvolia.casino.core.firebase.MultiJackpotFirebaseManager;

import javax.inject.Provider;

public final class MultiJackpotFirebaseSetupProviderImpl_Factory implements Provider<MultiJackpotFirebaseSetupProviderImpl> {
  private final Provider<MultiJackpotFirebaseManager> multiJackpotFirebaseManagerProvider;

  private final Provider<MultiJackpotFirebaseDbManager> multiJackpotFirebaseDbManagerProvider;

  public MultiJackpotFirebaseSetupProviderImpl_Factory(
      Provider<MultiJackpotFirebaseManager> multiJackpotFirebaseManagerProvider,
      Provider<MultiJackpotFirebaseDbManager> multiJackpotFirebaseDbManagerProvider) {
    this.multiJackpotFirebaseManagerProvider = multiJackpotFirebaseManagerProvider;
    this.multiJackpotFirebaseDbManagerProvider = multiJackpotFirebaseDbManagerProvider;
  }

  @Override
  public MultiJackpotFirebaseSetupProviderImpl get() {
    // Left-to-right argument evaluation resolves the manager before the DB manager; if the first
    // get() throws, the second provider is never consulted and nothing is constructed.
    return newInstance(multiJackpotFirebaseManagerProvider.get(), multiJackpotFirebaseDbManagerProvider.get());
  }

  public static MultiJackpotFirebaseSetupProviderImpl_Factory create(
      Provider<MultiJackpotFirebaseManager> multiJackpotFirebaseManagerProvider,
      Provider<MultiJackpotFirebaseDbManager> multiJackpotFirebaseDbManagerProvider) {
    return new MultiJackpotFirebaseSetupProviderImpl_Factory(multiJackpotFirebaseManagerProvider, multiJackpotFirebaseDbManagerProvider);
  }

  public static MultiJackpotFirebaseSetupProviderImpl newInstance(
      MultiJackpotFirebaseManager multiJackpotFirebaseManager,
      MultiJackpotFirebaseDbManager multiJackpotFirebaseDbManager) {
    // Both parameters have distinct types, so swapping them is a compile error rather than a
    // silent miswiring.
    return new MultiJackpotFirebaseSetupProviderImpl(multiJackpotFirebaseManager, multiJackpotFirebaseDbManager);
  }
}
