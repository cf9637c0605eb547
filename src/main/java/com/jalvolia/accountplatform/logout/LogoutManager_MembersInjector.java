/*
 * Sets the two injectable fields of an existing LogoutManager from a pair of providers, instead of
 * passing them through a constructor. injectMembers asks each provider for a value on every call
 * and hands it to a static setter, which writes straight into the target's field, so those fields
 * must be reachable from this package.
 */
package com.jalvolia.accountplatform.logout;

import com.jalvolia.accountplatform.logout.domain.repository.LogoutRepository;
import com.jalvolia.accountplatform.logout.domain.usecase.LogoutUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LogoutManager_MembersInjector implements MembersInjector<LogoutManager> {
  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<LogoutRepository> repositoryProvider;

  public LogoutManager_MembersInjector(Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<LogoutRepository> repositoryProvider) {
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<LogoutManager> create(
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<LogoutRepository> repositoryProvider) {
    return new LogoutManager_MembersInjector(logoutUseCaseProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(LogoutManager instance) {
    // The use case is fetched and set before the repository is fetched; if the repository provider
    // throws, the instance is left with only its use case set.
    injectLogoutUseCase(instance, logoutUseCaseProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  // Static so code that already holds a value can set the field without building an injector or a
  // provider.
  public static void injectLogoutUseCase(LogoutManager instance, LogoutUseCase logoutUseCase) {
    instance.logoutUseCase = logoutUseCase;
  }

  public static void injectRepository(LogoutManager instance, LogoutRepository repository) {
    instance.repository = repository;
  }
}
