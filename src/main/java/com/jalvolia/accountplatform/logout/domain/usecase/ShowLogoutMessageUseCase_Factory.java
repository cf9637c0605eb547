/*
 * Creates ShowLogoutMessageUseCase objects from a logout resource repository and a LogoutConfig,
 * each supplied through its own provider. Both providers stay unqueried until get(), which reads
 * the repository first and then the config, and passes the pair to newInstance for a new use case
 * per call.
 */
package com.jalvolia.accountplatform.logout.domain.usecase;

import com.jalvolia.accountplatform.logout.LogoutConfig;
import com.jalvolia.accountplatform.logout.domain.repository.LogoutResourceRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ShowLogoutMessageUseCase_Factory implements Provider {
  private final Provider<LogoutResourceRepository> resourceRepositoryProvider;

  private final Provider<LogoutConfig> configProvider;

  public ShowLogoutMessageUseCase_Factory(
      Provider<LogoutResourceRepository> resourceRepositoryProvider,
      Provider<LogoutConfig> configProvider) {
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ShowLogoutMessageUseCase get() {
    return newInstance(resourceRepositoryProvider.get(), configProvider.get());
  }

  public static ShowLogoutMessageUseCase_Factory create(
      Provider<LogoutResourceRepository> resourceRepositoryProvider,
      Provider<LogoutConfig> configProvider) {
    return new ShowLogoutMessageUseCase_Factory(resourceRepositoryProvider, configProvider);
  }

  // Argument order mirrors the constructor, resource repository first and config second; the two
  // types differ, so a swapped call fails to compile.
  public static ShowLogoutMessageUseCase newInstance(
      LogoutResourceRepository resourceRepository, LogoutConfig config) {
    return new ShowLogoutMessageUseCase(resourceRepository, config);
  }
}
