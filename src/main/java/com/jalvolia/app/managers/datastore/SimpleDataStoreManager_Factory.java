/*
 * Supplies SimpleDataStoreManager instances for dependency injection. The constructor and create
 * only keep the ApplicationDataStore provider. Each get call pulls a store from that provider and
 * hands it to newInstance, which builds a new manager around it.
 */
package com.jalvolia.app.managers.datastore;

import javax.inject.Provider;

public final class SimpleDataStoreManager_Factory implements Provider<SimpleDataStoreManager> {
  private final Provider<ApplicationDataStore> applicationDataStoreProvider;

  public SimpleDataStoreManager_Factory(
      Provider<ApplicationDataStore> applicationDataStoreProvider) {
    this.applicationDataStoreProvider = applicationDataStoreProvider;
  }

  public static SimpleDataStoreManager_Factory create(
      Provider<ApplicationDataStore> applicationDataStoreProvider) {
    return new SimpleDataStoreManager_Factory(applicationDataStoreProvider);
  }

  public static SimpleDataStoreManager newInstance(ApplicationDataStore applicationDataStore) {
    return new SimpleDataStoreManager(applicationDataStore);
  }

  @Override
  public SimpleDataStoreManager get() {
    // Nothing is cached here, so each get call builds a new SimpleDataStoreManager, even if the
    // provider returns a shared store.
    return newInstance(applicationDataStoreProvider.get());
  }
}
