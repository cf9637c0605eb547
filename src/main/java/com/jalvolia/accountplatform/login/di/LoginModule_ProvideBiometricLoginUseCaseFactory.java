/*
 * Supplies the BiometricLoginUseCase by delegating to LoginModule.INSTANCE with a LoginRepository,
 * a CookieRepository and a LoginAnalyticsTracker. get resolves the three providers in that order
 * and passes the values to the static provideBiometricLoginUseCase, which calls the module and
 * rejects a null result. The factory caches nothing: every get asks each provider again and calls
 * the module again, so whether the same use case comes back is decided by the module method.
 */
package com.jalvolia.accountplatform.login.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.core.cookie.data.repository.CookieRepository;
import com.jalvolia.accountplatform.login.analytics.LoginAnalyticsTracker;
import com.jalvolia.accountplatform.login.data.repository.LoginRepository;
import com.jalvolia.accountplatform.login.domain.usecase.BiometricLoginUseCase;

import javax.inject.Provider;

public final class LoginModule_ProvideBiometricLoginUseCaseFactory implements Provider<BiometricLoginUseCase> {
  /**
   * Holding providers means that constructing this factory never creates the repository; it is
   * resolved only inside get.
   */
  private final Provider<LoginRepository> repositoryProvider;

  private final Provider<CookieRepository> cookieRepositoryProvider;

  private final Provider<LoginAnalyticsTracker> loginAnalyticsTrackerProvider;

  public LoginModule_ProvideBiometricLoginUseCaseFactory(
      Provider<LoginRepository> repositoryProvider,
      Provider<CookieRepository> cookieRepositoryProvider,
      Provider<LoginAnalyticsTracker> loginAnalyticsTrackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cookieRepositoryProvider = cookieRepositoryProvider;
    this.loginAnalyticsTrackerProvider = loginAnalyticsTrackerProvider;
  }

  @Override
  public BiometricLoginUseCase get() {
    // Each of the three provider calls may build a fresh dependency, depending on how that
    // provider is bound.
    return provideBiometricLoginUseCase(repositoryProvider.get(), cookieRepositoryProvider.get(), loginAnalyticsTrackerProvider.get());
  }

  public static LoginModule_ProvideBiometricLoginUseCaseFactory create(
      Provider<LoginRepository> repositoryProvider,
      Provider<CookieRepository> cookieRepositoryProvider,
      Provider<LoginAnalyticsTracker> loginAnalyticsTrackerProvider) {
    return new LoginModule_ProvideBiometricLoginUseCaseFactory(repositoryProvider, cookieRepositoryProvider, loginAnalyticsTrackerProvider);
  }

  public static BiometricLoginUseCase provideBiometricLoginUseCase(LoginRepository repository,
      CookieRepository cookieRepository, LoginAnalyticsTracker loginAnalyticsTracker) {
    // The module's result passes through Preconditions.checkNotNullFromProvides before it is handed out.
    // Callers of this static method get the same check as get().
    BiometricLoginUseCase useCase = LoginModule.INSTANCE.provideBiometricLoginUseCase(repository, cookieRepository, loginAnalyticsTracker);
    // Throws NullPointerException when the module returns null, so a null use case never reaches
    // callers of get or of this method.
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
