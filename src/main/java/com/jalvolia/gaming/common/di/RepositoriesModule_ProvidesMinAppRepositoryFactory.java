/*
 * Builds the MinAppRepository from a MinAppService: get() resolves the stored service provider and
 * passes the service to RepositoriesModule.INSTANCE.providesMinAppRepository, rejecting a null
 * repository.
 */
package com.jalvolia.gaming.common.di;

import javax.inject.Provider;

import com.jalvolia.gaming.common.minapp.api.service.MinAppService;
import com.jalvolia.gaming.common.minapp.repository.MinAppRepository;

import dagger.internal.Preconditions;

public final class RepositoriesModule_ProvidesMinAppRepositoryFactory implements Provider {
  /**
   * Typed against MinAppService, so any provider of it fits, including
   * NetworkingModule_ProvidesMinAppServiceFactory.
   */
  private final Provider<MinAppService> serviceProvider;

  public RepositoriesModule_ProvidesMinAppRepositoryFactory(
      Provider<MinAppService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static RepositoriesModule_ProvidesMinAppRepositoryFactory create(
      Provider<MinAppService> serviceProvider) {
    return new RepositoriesModule_ProvidesMinAppRepositoryFactory(serviceProvider);
  }

  public static MinAppRepository providesMinAppRepository(
      MinAppService service) {
    MinAppRepository instance =
        RepositoriesModule.INSTANCE.providesMinAppRepository(service);
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  @Override
  public MinAppRepository get() {
    // The service is fetched on each call, so each get() may build the repository around a
    // different service object.
    return providesMinAppRepository(serviceProvider.get());
  }
}
