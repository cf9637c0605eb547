/*
 * Produces a WalletUseCase by collecting the application, the balance repository, the environment
 * and config state flows, the feature flags and the coroutine scope from their providers. It
 * passes them, in that order, to FinancialPlatformModule.provideWalletUseCase. Each input has its
 * own provider field, set once in the constructor. get() resolves the inputs and delegates to the
 * static provideWalletUseCase, which rejects a null result.
 */
package com.jalvolia.financialplatformsdk.di;

import android.app.Application;

import dagger.internal.Preconditions;

import com.jalvolia.financialplatformsdk.balance.FPUserBalanceRepository;
import com.jalvolia.financialplatformsdk.balance.usecase.WalletUseCase;
import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig;
import com.jalvolia.financialplatformsdk.featureflags.FPFeatureFlags;
import com.jalvolia.mobilebase.DKMobileBaseEnvironment;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Builds WalletUseCase from six inputs, including the scope from ProvidesCoroutineScopeFactory and
 * the flags from ProvidesFPFeatureFlagsFactory. The environment flow accepts any
 * DKMobileBaseEnvironment subtype, while the config flow must be exactly StateFlow<FPSDKConfig>.
 */
public final class FinancialPlatformModule_ProvideWalletUseCaseFactory implements Provider<WalletUseCase> {
  private final FinancialPlatformModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<FPUserBalanceRepository> userBalanceRepositoryProvider;

  /**
   * Values read from this flow are typed as DKMobileBaseEnvironment, whatever concrete subtype the
   * bound flow actually emits.
   */
  private final Provider<StateFlow<? extends DKMobileBaseEnvironment>> environmentFlowProvider;

  private final Provider<StateFlow<FPSDKConfig>> fpsdkConfigFlowProvider;

  private final Provider<FPFeatureFlags> fpFeatureFlagsProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public FinancialPlatformModule_ProvideWalletUseCaseFactory(FinancialPlatformModule module,
      Provider<Application> applicationProvider,
      Provider<FPUserBalanceRepository> userBalanceRepositoryProvider,
      Provider<StateFlow<? extends DKMobileBaseEnvironment>> environmentFlowProvider,
      Provider<StateFlow<FPSDKConfig>> fpsdkConfigFlowProvider,
      Provider<FPFeatureFlags> fpFeatureFlagsProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    // The constructor only stores references and calls no provider, so creating the factory does
    // not build any input.
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.userBalanceRepositoryProvider = userBalanceRepositoryProvider;
    this.environmentFlowProvider = environmentFlowProvider;
    this.fpsdkConfigFlowProvider = fpsdkConfigFlowProvider;
    this.fpFeatureFlagsProvider = fpFeatureFlagsProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public WalletUseCase get() {
    // Java evaluates arguments left to right, so the providers are called in the order
    // application, repository, environment flow, config flow, flags, scope. If the config flow
    // provider throws, for example, the first three values have already been obtained and the
    // module method is never called.
    return provideWalletUseCase(module, applicationProvider.get(), userBalanceRepositoryProvider.get(), environmentFlowProvider.get(), fpsdkConfigFlowProvider.get(), fpFeatureFlagsProvider.get(), coroutineScopeProvider.get());
  }

  public static FinancialPlatformModule_ProvideWalletUseCaseFactory create(
      FinancialPlatformModule module, Provider<Application> applicationProvider,
      Provider<FPUserBalanceRepository> userBalanceRepositoryProvider,
      Provider<StateFlow<? extends DKMobileBaseEnvironment>> environmentFlowProvider,
      Provider<StateFlow<FPSDKConfig>> fpsdkConfigFlowProvider,
      Provider<FPFeatureFlags> fpFeatureFlagsProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    // The argument order matches the constructor. Swapping the two flow providers would not
    // compile, because Provider is invariant and the two StateFlow types differ.
    return new FinancialPlatformModule_ProvideWalletUseCaseFactory(module, applicationProvider, userBalanceRepositoryProvider, environmentFlowProvider, fpsdkConfigFlowProvider, fpFeatureFlagsProvider, coroutineScopeProvider);
  }

  public static WalletUseCase provideWalletUseCase(FinancialPlatformModule instance,
      Application application, FPUserBalanceRepository userBalanceRepository,
      StateFlow<? extends DKMobileBaseEnvironment> environmentFlow,
      StateFlow<FPSDKConfig> fpsdkConfigFlow, FPFeatureFlags fpFeatureFlags,
      CoroutineScope coroutineScope) {
    WalletUseCase walletUseCase = instance.provideWalletUseCase(application, userBalanceRepository, environmentFlow, fpsdkConfigFlow, fpFeatureFlags, coroutineScope);
    // A null WalletUseCase from the module raises a NullPointerException instead of being
    // returned.
    Preconditions.checkNotNullFromProvides(walletUseCase);
    return walletUseCase;
  }
}
