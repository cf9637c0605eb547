/*
 * Supplies the LoginManager from a BiometricLoginUseCase. get resolves the use case and passes it
 * to provideLoginManager, which asks LoginModule.INSTANCE for the manager and rejects a null
 * result.
 */
package com.jalvolia.accountplatform.login.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.login.LoginManager;
import com.jalvolia.accountplatform.login.domain.usecase.BiometricLoginUseCase;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginManagerFactory implements Provider<LoginManager> {
  private final Provider<BiometricLoginUseCase> biometricLoginUseCaseProvider;

  public LoginModule_ProvideLoginManagerFactory(
      Provider<BiometricLoginUseCase> biometricLoginUseCaseProvider) {
    this.biometricLoginUseCaseProvider = biometricLoginUseCaseProvider;
  }

  @Override
  public LoginManager get() {
    // Each call asks the provider for a use case again; nothing is kept between calls.
    return provideLoginManager(biometricLoginUseCaseProvider.get());
  }

  public static LoginModule_ProvideLoginManagerFactory create(
      Provider<BiometricLoginUseCase> biometricLoginUseCaseProvider) {
    return new LoginModule_ProvideLoginManagerFactory(biometricLoginUseCaseProvider);
  }

  public static LoginManager provideLoginManager(BiometricLoginUseCase biometricLoginUseCase) {
    LoginManager manager = LoginModule.INSTANCE.provideLoginManager(biometricLoginUseCase);
    // A null from the module raises NullPointerException here instead of returning null to the
    // caller.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
