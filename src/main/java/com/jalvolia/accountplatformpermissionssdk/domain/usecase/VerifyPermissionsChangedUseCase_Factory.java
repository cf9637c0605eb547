/*
 * Supplies VerifyPermissionsChangedUseCase instances whose only dependency, a GetJWEUseCase, is
 * fetched from the held provider on every get() and passed to newInstance. Callers that already
 * hold a GetJWEUseCase can call newInstance directly.
 */
package com.jalvolia.accountplatformpermissionssdk.domain.usecase;

import javax.inject.Provider;

public final class VerifyPermissionsChangedUseCase_Factory implements Provider {
  private final Provider<GetJWEUseCase> getJWEUseCaseProvider;

  public VerifyPermissionsChangedUseCase_Factory(
      Provider<GetJWEUseCase> getJWEUseCaseProvider) {
    this.getJWEUseCaseProvider = getJWEUseCaseProvider;
  }

  @Override
  public VerifyPermissionsChangedUseCase get() {
    // The GetJWEUseCase is looked up again on each call, never cached here.
    return newInstance(getJWEUseCaseProvider.get());
  }

  public static VerifyPermissionsChangedUseCase_Factory create(
      Provider<GetJWEUseCase> getJWEUseCaseProvider) {
    return new VerifyPermissionsChangedUseCase_Factory(getJWEUseCaseProvider);
  }

  public static VerifyPermissionsChangedUseCase newInstance(GetJWEUseCase getJWEUseCase) {
    return new VerifyPermissionsChangedUseCase(getJWEUseCase);
  }
}
