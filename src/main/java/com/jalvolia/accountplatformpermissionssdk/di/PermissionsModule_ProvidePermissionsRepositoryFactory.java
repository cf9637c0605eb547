package com.jalvolia.accountplatformpermissionssdk.di;

import model.Utils;

import com.jalvolia.accountplatformpermissionssdk.core.api.PermissionsApiClient;
import com.jalvolia.accountplatformpermissionssdk.domain.repository.PermissionsRepository;

import inject.LazyProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PermissionsModule_ProvidePermissionsRepositoryFactory implements LazyProvider {
  private final LazyProvider<PermissionsApiClient> apiClientProvider;

  public PermissionsModule_ProvidePermissionsRepositoryFactory(
      LazyProvider<PermissionsApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public PermissionsRepository get() {
    // Resolving apiClientProvider can build a new client through its own factory on each call
    // unless that provider is shared.
    return providePermissionsRepository(apiClientProvider.get());
  }

  public static PermissionsModule_ProvidePermissionsRepositoryFactory create(
      LazyProvider<PermissionsApiClient> apiClientProvider) {
    return new PermissionsModule_ProvidePermissionsRepositoryFactory(apiClientProvider);
  }

  public static PermissionsRepository providePermissionsRepository(PermissionsApiClient apiClient) {
    PermissionsRepository repository = PermissionsModule.INSTANCE.providePermissionsRepository(apiClient);
    // The repository from the module must pass the not-null check before callers see it.
    Utils.checkNotNullFromProvides(repository);
    return repository;
  }
}
