/*
 * Builds an AuthenticationRepository from a Context, AuthenticationUtils, a
 * FeatureConfigurationCoordinator and a provider of AccountPlatformSession. On every call, get()
 * pulls three dependencies from their providers. It passes the session provider through
 * unresolved, so the module decides when, or whether, a session is fetched. The static helper
 * makes the module call and does the null check. create and the constructor only store the module
 * and the providers.
 */
package com.jalvolia.mobilebase.authentication.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.AccountPlatformSession;
import com.jalvolia.mobilebase.authentication.domain.repository.AuthenticationRepository;
import com.jalvolia.mobilebase.authentication.utils.AuthenticationUtils;
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator;

import javax.inject.Provider;

public final class AuthenticationModule_ProvideAuthenticationRepositoryFactory implements Provider {
  private final AuthenticationModule module;

  private final Provider<Context> contextProvider;

  /**
   * Kept as a Provider and passed along as it is; get() never calls
   * accountPlatformSessionProvider.get() itself.
   */
  private final Provider<AccountPlatformSession> accountPlatformSessionProvider;

  private final Provider<AuthenticationUtils> authenticationUtilsProvider;

  private final Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider;

  public AuthenticationModule_ProvideAuthenticationRepositoryFactory(AuthenticationModule module,
      Provider<Context> contextProvider,
      Provider<AccountPlatformSession> accountPlatformSessionProvider,
      Provider<AuthenticationUtils> authenticationUtilsProvider,
      Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountPlatformSessionProvider = accountPlatformSessionProvider;
    this.authenticationUtilsProvider = authenticationUtilsProvider;
    this.featureConfigurationCoordinatorProvider = featureConfigurationCoordinatorProvider;
  }

  public static AuthenticationModule_ProvideAuthenticationRepositoryFactory create(
      AuthenticationModule module, Provider<Context> contextProvider,
      Provider<AccountPlatformSession> accountPlatformSessionProvider,
      Provider<AuthenticationUtils> authenticationUtilsProvider,
      Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider) {
    return new AuthenticationModule_ProvideAuthenticationRepositoryFactory(module, contextProvider, accountPlatformSessionProvider, authenticationUtilsProvider, featureConfigurationCoordinatorProvider);
  }

  /**
   * Usable without a factory instance: callers pass resolved values for everything except the
   * session, which stays a provider.
   */
  public static AuthenticationRepository provideAuthenticationRepository(
      AuthenticationModule instance, Context context,
      Provider<AccountPlatformSession> accountPlatformSessionProvider,
      AuthenticationUtils authenticationUtils,
      FeatureConfigurationCoordinator featureConfigurationCoordinator) {
    AuthenticationRepository repository = instance.provideAuthenticationRepository(context, accountPlatformSessionProvider, authenticationUtils, featureConfigurationCoordinator);
    // A null repository from the module ends here with NullPointerException instead of reaching an
    // injection site.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }

  @Override
  public AuthenticationRepository get() {
    // Arguments are evaluated left to right: contextProvider first, then
    // authenticationUtilsProvider, then featureConfigurationCoordinatorProvider. If one throws,
    // the later ones and the module method are not called.
    return provideAuthenticationRepository(module, contextProvider.get(), accountPlatformSessionProvider, authenticationUtilsProvider.get(), featureConfigurationCoordinatorProvider.get());
  }
}
