package com.jalvolia.financialplatformsdk.di;

import android.app.Application;

import model.o_2;

import com.jalvolia.financialplatformsdk.balance.FPUserBalanceRepository;
import com.jalvolia.financialplatformsdk.balance.usecase.WalletUseCase;
import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig;
import com.jalvolia.financialplatformsdk.featureflags.FPFeatureFlags;
import com.jalvolia.mobilebase.DKMobileBaseEnvironment;

import fe.a_2;

import qh.g0_2;

import th.t1_2;

/**
 * Builds WalletUseCase from six inputs, including the scope from ProvidesCoroutineScopeFactory and
 * the flags from ProvidesFPFeatureFlagsFactory. The environment flow accepts any
 * DKMobileBaseEnvironment subtype, while the config flow must be exactly t1_2<FPSDKConfig>.
 */
public final class FinancialPlatformModule_ProvideWalletUseCaseFactory implements a_2<WalletUseCase> {
  private final FinancialPlatformModule module;

  private final a_2<Application> applicationProvider;

  private final a_2<FPUserBalanceRepository> userBalanceRepositoryProvider;

  private final a_2<t1_2<? extends DKMobileBaseEnvironment>> environmentFlowProvider;

  private final a_2<t1_2<FPSDKConfig>> fpsdkConfigFlowProvider;

  private final a_2<FPFeatureFlags> fpFeatureFlagsProvider;

  private final a_2<g0_2> coroutineScopeProvider;

  public FinancialPlatformModule_ProvideWalletUseCaseFactory(FinancialPlatformModule module,
      a_2<Application> applicationProvider,
      a_2<FPUserBalanceRepository> userBalanceRepositoryProvider,
      a_2<t1_2<? extends DKMobileBaseEnvironment>> environmentFlowProvider,
      a_2<t1_2<FPSDKConfig>> fpsdkConfigFlowProvider,
      a_2<FPFeatureFlags> fpFeatureFlagsProvider,
      a_2<g0_2> coroutineScopeProvider) {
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
    // Java evaluates arguments left to right, so the suppliers run in parameter order, application
    // first and coroutine scope last. Keep this order if any supplier has side effects. All six
    // are resolved again on every call.
    return provideWalletUseCase(module, applicationProvider.get(), userBalanceRepositoryProvider.get(), environmentFlowProvider.get(), fpsdkConfigFlowProvider.get(), fpFeatureFlagsProvider.get(), coroutineScopeProvider.get());
  }

  public static FinancialPlatformModule_ProvideWalletUseCaseFactory create(
      FinancialPlatformModule module, a_2<Application> applicationProvider,
      a_2<FPUserBalanceRepository> userBalanceRepositoryProvider,
      a_2<t1_2<? extends DKMobileBaseEnvironment>> environmentFlowProvider,
      a_2<t1_2<FPSDKConfig>> fpsdkConfigFlowProvider,
      a_2<FPFeatureFlags> fpFeatureFlagsProvider,
      a_2<g0_2> coroutineScopeProvider) {
    return new FinancialPlatformModule_ProvideWalletUseCaseFactory(module, applicationProvider, userBalanceRepositoryProvider, environmentFlowProvider, fpsdkConfigFlowProvider, fpFeatureFlagsProvider, coroutineScopeProvider);
  }

  /**
   * Lets callers that already hold all six values build the use case without the supplier fields.
   */
  public static WalletUseCase provideWalletUseCase(FinancialPlatformModule instance,
      Application application, FPUserBalanceRepository userBalanceRepository,
      t1_2<? extends DKMobileBaseEnvironment> environmentFlow,
      t1_2<FPSDKConfig> fpsdkConfigFlow, FPFeatureFlags fpFeatureFlags,
      g0_2 coroutineScope) {
    WalletUseCase walletUseCase = instance.provideWalletUseCase(application, userBalanceRepository, environmentFlow, fpsdkConfigFlow, fpFeatureFlags, coroutineScope);
    o_2.f(walletUseCase);
    return walletUseCase;
  }
}
