/*
 * Supplies a CheckPermissionUseCase: get() takes one GetJWEUseCase from its provider and passes it
 * to the module, which must not return null.
 */
package com.jalvolia.accountplatformpermissionssdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatformpermissionssdk.domain.usecase.CheckPermissionUseCase;
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.GetJWEUseCase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PermissionsModule_ProvideCheckPermissionUseCaseFactory implements Provider<CheckPermissionUseCase> {
  // Resolved only inside get(), never at construction.
  private final Provider<GetJWEUseCase> getJWEUseCaseProvider;

  public PermissionsModule_ProvideCheckPermissionUseCaseFactory(
      Provider<GetJWEUseCase> getJWEUseCaseProvider) {
    this.getJWEUseCaseProvider = getJWEUseCaseProvider;
  }

  @Override
  public CheckPermissionUseCase get() {
    // Resolves one JWE use case per call; under the component's DoubleCheck this runs only once.
    return provideCheckPermissionUseCase(getJWEUseCaseProvider.get());
  }

  public static PermissionsModule_ProvideCheckPermissionUseCaseFactory create(
      Provider<GetJWEUseCase> getJWEUseCaseProvider) {
    return new PermissionsModule_ProvideCheckPermissionUseCaseFactory(getJWEUseCaseProvider);
  }

  // Usable without a factory instance. The result is passed to Preconditions.checkNotNullFromProvides
  // before it is returned.
  public static CheckPermissionUseCase provideCheckPermissionUseCase(
      GetJWEUseCase getJWEUseCase) {
    // PermissionsModule.INSTANCE is the Kotlin object singleton holding the provide methods.
    CheckPermissionUseCase checkPermissionUseCase = PermissionsModule.INSTANCE.provideCheckPermissionUseCase(getJWEUseCase);
    // A null result throws NullPointerException here instead of reaching the caller.
    Preconditions.checkNotNullFromProvides(checkPermissionUseCase);
    return checkPermissionUseCase;
  }
}
