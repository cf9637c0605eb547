package com.jalvolia.accountplatform.login.di;

import model.Utils;

import com.jalvolia.accountplatform.core.cookie.data.repository.CookieRepository;
import com.jalvolia.accountplatform.login.analytics.LoginAnalyticsTracker;
import com.jalvolia.accountplatform.login.data.repository.LoginRepository;
import com.jalvolia.accountplatform.login.domain.usecase.BiometricLoginUseCase;

import inject.LazyProvider;

/**
 * Obtains a BiometricLoginUseCase from LoginModule.INSTANCE, using the login repository, the
 * cookie repository and the analytics tracker.
 */
public final class LoginModule_ProvideBiometricLoginUseCaseFactory implements LazyProvider<BiometricLoginUseCase> {
  private final LazyProvider<LoginRepository> repositoryProvider;

  private final LazyProvider<CookieRepository> cookieRepositoryProvider;

  private final LazyProvider<LoginAnalyticsTracker> loginAnalyticsTrackerProvider;

  public LoginModule_ProvideBiometricLoginUseCaseFactory(
      LazyProvider<LoginRepository> repositoryProvider,
      LazyProvider<CookieRepository> cookieRepositoryProvider,
      LazyProvider<LoginAnalyticsTracker> loginAnalyticsTrackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cookieRepositoryProvider = cookieRepositoryProvider;
    this.loginAnalyticsTrackerProvider = loginAnalyticsTrackerProvider;
  }

  @Override
  public BiometricLoginUseCase get() {
    // The three dependencies are resolved in parameter order on every call. Whether the same use
    // case comes back each time depends on the module method, not on this factory.
    return provideBiometricLoginUseCase(repositoryProvider.get(), cookieRepositoryProvider.get(), loginAnalyticsTrackerProvider.get());
  }

  public static LoginModule_ProvideBiometricLoginUseCaseFactory create(
      LazyProvider<LoginRepository> repositoryProvider,
      LazyProvider<CookieRepository> cookieRepositoryProvider,
      LazyProvider<LoginAnalyticsTracker> loginAnalyticsTrackerProvider) {
    return new LoginModule_ProvideBiometricLoginUseCaseFactory(repositoryProvider, cookieRepositoryProvider, loginAnalyticsTrackerProvider);
  }

  public static BiometricLoginUseCase provideBiometricLoginUseCase(LoginRepository repository,
      CookieRepository cookieRepository, LoginAnalyticsTracker loginAnalyticsTracker) {
    // The module's result passes through Utils.checkNotNullFromProvides before it is handed out.
    // Callers of this static method get the same check as get().
    BiometricLoginUseCase useCase = LoginModule.INSTANCE.provideBiometricLoginUseCase(repository, cookieRepository, loginAnalyticsTracker);
    Utils.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
