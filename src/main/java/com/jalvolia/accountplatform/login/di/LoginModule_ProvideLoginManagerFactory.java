package com.jalvolia.accountplatform.login.di;

import model.Utils;

import com.jalvolia.accountplatform.login.LoginManager;
import com.jalvolia.accountplatform.login.domain.usecase.BiometricLoginUseCase;

import inject.LazyProvider;

/**
 * Obtains the LoginManager from LoginModule.INSTANCE. Its only input is the BiometricLoginUseCase.
 */
public final class LoginModule_ProvideLoginManagerFactory implements LazyProvider<LoginManager> {
  private final LazyProvider<BiometricLoginUseCase> biometricLoginUseCaseProvider;

  public LoginModule_ProvideLoginManagerFactory(
      LazyProvider<BiometricLoginUseCase> biometricLoginUseCaseProvider) {
    this.biometricLoginUseCaseProvider = biometricLoginUseCaseProvider;
  }

  @Override
  public LoginManager get() {
    // The use case is resolved on every call, before the module method runs.
    return provideLoginManager(biometricLoginUseCaseProvider.get());
  }

  public static LoginModule_ProvideLoginManagerFactory create(
      LazyProvider<BiometricLoginUseCase> biometricLoginUseCaseProvider) {
    return new LoginModule_ProvideLoginManagerFactory(biometricLoginUseCaseProvider);
  }

  public static LoginManager provideLoginManager(BiometricLoginUseCase biometricLoginUseCase) {
    LoginManager manager = LoginModule.INSTANCE.provideLoginManager(biometricLoginUseCase);
    // This is the same result check as in the other LoginModule factories. Keep it between the
    // module call and the return.
    Utils.checkNotNullFromProvides(manager);
    return manager;
  }
}
