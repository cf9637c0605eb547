package com.jalvolia.mobilebase.common.di;

import model.Utils;

import com.jalvolia.app.managers.datastore.ApplicationDataStore;
import com.jalvolia.app.managers.datastore.DataStoreManager;

import provider.LazyProvider;

/**
 * Requires the DataStoreModule instance, since providesDataStoreManager is called on it rather
 * than on a static INSTANCE.
 */
public final class DataStoreModule_ProvidesDataStoreManagerFactory implements LazyProvider<DataStoreManager> {
  private final DataStoreModule module;

  private final LazyProvider<ApplicationDataStore> applicationDataStoreProvider;

  public DataStoreModule_ProvidesDataStoreManagerFactory(DataStoreModule module,
      LazyProvider<ApplicationDataStore> applicationDataStoreProvider) {
    this.module = module;
    this.applicationDataStoreProvider = applicationDataStoreProvider;
  }

  @Override
  public DataStoreManager get() {
    // The store provider is resolved on each get(); this factory keeps no manager between calls.
    return providesDataStoreManager(module, applicationDataStoreProvider.get());
  }

  public static DataStoreModule_ProvidesDataStoreManagerFactory create(DataStoreModule module,
      LazyProvider<ApplicationDataStore> applicationDataStoreProvider) {
    return new DataStoreModule_ProvidesDataStoreManagerFactory(module, applicationDataStoreProvider);
  }

  public static DataStoreManager providesDataStoreManager(DataStoreModule instance,
      ApplicationDataStore applicationDataStore) {
    DataStoreManager manager = instance.providesDataStoreManager(applicationDataStore);
    Utils.checkNotNullFromProvides(manager);
    return manager;
  }
}
