package com.jalvolia.mobilebase.authentication.di;

import android.content.Context;

import model.Utils;

import com.jalvolia.accountplatform.AccountPlatformSession;
import com.jalvolia.mobilebase.authentication.domain.repository.AuthenticationRepository;
import com.jalvolia.mobilebase.authentication.utils.AuthenticationUtils;
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator;

import inject.LazyProvider;

/**
 * Builds the AuthenticationRepository from a context, the account session, the utils and the
 * feature coordinator. Nothing is resolved until get() runs.
 */
public final class AuthenticationModule_ProvideAuthenticationRepositoryFactory implements LazyProvider {
  private final AuthenticationModule module;

  private final LazyProvider<Context> contextProvider;

  private final LazyProvider<AccountPlatformSession> accountPlatformSessionProvider;

  private final LazyProvider<AuthenticationUtils> authenticationUtilsProvider;

  private final LazyProvider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider;

  public AuthenticationModule_ProvideAuthenticationRepositoryFactory(AuthenticationModule module,
      LazyProvider<Context> contextProvider,
      LazyProvider<AccountPlatformSession> accountPlatformSessionProvider,
      LazyProvider<AuthenticationUtils> authenticationUtilsProvider,
      LazyProvider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountPlatformSessionProvider = accountPlatformSessionProvider;
    this.authenticationUtilsProvider = authenticationUtilsProvider;
    this.featureConfigurationCoordinatorProvider = featureConfigurationCoordinatorProvider;
  }

  public static AuthenticationModule_ProvideAuthenticationRepositoryFactory create(
      AuthenticationModule module, LazyProvider<Context> contextProvider,
      LazyProvider<AccountPlatformSession> accountPlatformSessionProvider,
      LazyProvider<AuthenticationUtils> authenticationUtilsProvider,
      LazyProvider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider) {
    return new AuthenticationModule_ProvideAuthenticationRepositoryFactory(module, contextProvider, accountPlatformSessionProvider, authenticationUtilsProvider, featureConfigurationCoordinatorProvider);
  }

  /**
   * The session is taken as a provider, not an instance, so the repository decides when, or
   * whether, the session gets built.
   */
  public static AuthenticationRepository provideAuthenticationRepository(
      AuthenticationModule instance, Context context,
      LazyProvider<AccountPlatformSession> accountPlatformSessionProvider,
      AuthenticationUtils authenticationUtils,
      FeatureConfigurationCoordinator featureConfigurationCoordinator) {
    AuthenticationRepository repository = instance.provideAuthenticationRepository(context, accountPlatformSessionProvider, authenticationUtils, featureConfigurationCoordinator);
    Utils.checkNotNull(repository);
    return repository;
  }

  @Override
  public AuthenticationRepository get() {
    // Context, utils and coordinator are resolved here, left to right. The session provider is
    // handed on unresolved. If any of these get() calls throws, the later ones and the module call
    // are skipped.
    return provideAuthenticationRepository(module, contextProvider.get(), accountPlatformSessionProvider, authenticationUtilsProvider.get(), featureConfigurationCoordinatorProvider.get());
  }
}
