package com.jalvolia.gaming.common.di;

import provider.LazyProvider;

import com.jalvolia.gaming.common.minapp.api.service.MinAppService;
import com.jalvolia.gaming.common.minapp.repository.MinAppRepository;

import model.Utils;

public final class RepositoriesModule_ProvidesMinAppRepositoryFactory implements LazyProvider {
  private final LazyProvider<MinAppService> serviceProvider;

  public RepositoriesModule_ProvidesMinAppRepositoryFactory(
      LazyProvider<MinAppService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static RepositoriesModule_ProvidesMinAppRepositoryFactory create(
      LazyProvider<MinAppService> serviceProvider) {
    return new RepositoriesModule_ProvidesMinAppRepositoryFactory(serviceProvider);
  }

  public static MinAppRepository providesMinAppRepository(
      MinAppService service) {
    // The service is handed to the module unchanged.
    MinAppRepository instance =
        RepositoriesModule.INSTANCE.providesMinAppRepository(service);
    Utils.throwIfNullProvided(instance);
    return instance;
  }

  @Override
  public MinAppRepository get() {
    // Each get() resolves the service and asks the module for a repository. Whether repeated calls
    // share a repository depends on the provider and the module, not on this class.
    return providesMinAppRepository(serviceProvider.get());
  }
}
