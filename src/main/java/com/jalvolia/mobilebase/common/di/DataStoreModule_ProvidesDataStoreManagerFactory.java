/*
 * Supplies a DataStoreManager for injection. On each get it asks the stored provider for an
 * ApplicationDataStore and passes that, together with the held DataStoreModule object, to the
 * static providesDataStoreManager. That method returns the module's result after Dagger's null
 * check. The module object comes in through create because the method is called on an instance.
 */
package com.jalvolia.mobilebase.common.di;

import dagger.internal.Preconditions;

import com.jalvolia.app.managers.datastore.ApplicationDataStore;
import com.jalvolia.app.managers.datastore.DataStoreManager;

import javax.inject.Provider;

public final class DataStoreModule_ProvidesDataStoreManagerFactory implements Provider<DataStoreManager> {
  private final DataStoreModule module;

  private final Provider<ApplicationDataStore> applicationDataStoreProvider;

  public DataStoreModule_ProvidesDataStoreManagerFactory(DataStoreModule module,
      Provider<ApplicationDataStore> applicationDataStoreProvider) {
    this.module = module;
    this.applicationDataStoreProvider = applicationDataStoreProvider;
  }

  @Override
  public DataStoreManager get() {
    // A store is fetched from the provider on every get. This factory keeps no manager between
    // calls.
    return providesDataStoreManager(module, applicationDataStoreProvider.get());
  }

  public static DataStoreModule_ProvidesDataStoreManagerFactory create(DataStoreModule module,
      Provider<ApplicationDataStore> applicationDataStoreProvider) {
    return new DataStoreModule_ProvidesDataStoreManagerFactory(module, applicationDataStoreProvider);
  }

  public static DataStoreManager providesDataStoreManager(DataStoreModule instance,
      ApplicationDataStore applicationDataStore) {
    // The module decides how the manager wraps the store. Here only null is rejected, by throwing.
    DataStoreManager manager = instance.providesDataStoreManager(applicationDataStore);
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
