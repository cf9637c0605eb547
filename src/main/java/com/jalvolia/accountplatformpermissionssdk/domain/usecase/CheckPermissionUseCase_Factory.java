/*
 * Provides CheckPermissionUseCase, whose only dependency is a GetJWEUseCase read from the stored
 * provider each time get() runs.
 */
package com.jalvolia.accountplatformpermissionssdk.domain.usecase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CheckPermissionUseCase_Factory implements Provider {
  private final Provider<GetJWEUseCase> getJWEUseCaseProvider;

  public CheckPermissionUseCase_Factory(Provider<GetJWEUseCase> getJWEUseCaseProvider) {
    this.getJWEUseCaseProvider = getJWEUseCaseProvider;
  }

  @Override
  public CheckPermissionUseCase get() {
    // The GetJWEUseCase is resolved per call, so two get() calls may receive different instances
    // unless the provider is shared.
    return newInstance(getJWEUseCaseProvider.get());
  }

  public static CheckPermissionUseCase_Factory create(
      Provider<GetJWEUseCase> getJWEUseCaseProvider) {
    return new CheckPermissionUseCase_Factory(getJWEUseCaseProvider);
  }

  public static CheckPermissionUseCase newInstance(GetJWEUseCase getJWEUseCase) {
    return new CheckPermissionUseCase(getJWEUseCase);
  }
}
