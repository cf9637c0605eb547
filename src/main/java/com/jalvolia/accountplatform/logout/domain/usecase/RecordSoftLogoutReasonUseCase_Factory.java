/*
 * Produces RecordSoftLogoutReasonUseCase objects that depend only on the logout repository. get()
 * pulls one repository from the stored provider per call and wraps it through newInstance, so each
 * call yields a distinct use case.
 */
package com.jalvolia.accountplatform.logout.domain.usecase;

import com.jalvolia.accountplatform.logout.domain.repository.LogoutRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RecordSoftLogoutReasonUseCase_Factory implements Provider {
  private final Provider<LogoutRepository> repositoryProvider;

  public RecordSoftLogoutReasonUseCase_Factory(Provider<LogoutRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RecordSoftLogoutReasonUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static RecordSoftLogoutReasonUseCase_Factory create(
      Provider<LogoutRepository> repositoryProvider) {
    return new RecordSoftLogoutReasonUseCase_Factory(repositoryProvider);
  }

  // Static entry point for callers that already have a repository; it does no checks of its own
  // and forwards the value as given.
  public static RecordSoftLogoutReasonUseCase newInstance(LogoutRepository repository) {
    return new RecordSoftLogoutReasonUseCase(repository);
  }
}
