/*
 * Supplies a PermissionsRepository that PermissionsModule.INSTANCE builds from a
 * PermissionsApiClient. The client is read from the single stored provider each time get() is
 * called.
 */
package com.jalvolia.accountplatformpermissionssdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatformpermissionssdk.core.api.PermissionsApiClient;
import com.jalvolia.accountplatformpermissionssdk.domain.repository.PermissionsRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PermissionsModule_ProvidePermissionsRepositoryFactory implements Provider {
  private final Provider<PermissionsApiClient> apiClientProvider;

  public PermissionsModule_ProvidePermissionsRepositoryFactory(
      Provider<PermissionsApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public PermissionsRepository get() {
    // Each call asks the client provider again. The repository is built around whatever client
    // that provider returns at this moment.
    return providePermissionsRepository(apiClientProvider.get());
  }

  public static PermissionsModule_ProvidePermissionsRepositoryFactory create(
      Provider<PermissionsApiClient> apiClientProvider) {
    return new PermissionsModule_ProvidePermissionsRepositoryFactory(apiClientProvider);
  }

  public static PermissionsRepository providePermissionsRepository(PermissionsApiClient apiClient) {
    PermissionsRepository repository = PermissionsModule.INSTANCE.providePermissionsRepository(apiClient);
    // Throws a NullPointerException if the module returns a null repository, so get() never yields
    // null.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
