/*
 * Supplies GetWithdrawalUrlUseCase by calling providesGenerateWithdrawalUrlUseCase on a
 * WithdrawalModule, passing in the config StateFlow. get() resolves the flow from its provider and
 * delegates to the static method, which invokes the module and checks the result for null before
 * returning it. The module is fixed at construction, so every use case from one factory comes from
 * the same module object.
 */
package com.jalvolia.financialplatformsdk.withdrawal.di;

import dagger.internal.Preconditions;

import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig;
import com.jalvolia.financialplatformsdk.withdrawal.usecase.GetWithdrawalUrlUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class WithdrawalModule_ProvidesGenerateWithdrawalUrlUseCaseFactory implements Provider<GetWithdrawalUrlUseCase> {
  private final WithdrawalModule module;

  private final Provider<StateFlow<FPSDKConfig>> fpsdkConfigFlowProvider;

  public WithdrawalModule_ProvidesGenerateWithdrawalUrlUseCaseFactory(WithdrawalModule module,
      Provider<StateFlow<FPSDKConfig>> fpsdkConfigFlowProvider) {
    this.module = module;
    this.fpsdkConfigFlowProvider = fpsdkConfigFlowProvider;
  }

  @Override
  public GetWithdrawalUrlUseCase get() {
    // The flow is fetched on every call, and each call asks the module for a new use case.
    return providesGenerateWithdrawalUrlUseCase(module, fpsdkConfigFlowProvider.get());
  }

  public static WithdrawalModule_ProvidesGenerateWithdrawalUrlUseCaseFactory create(
      WithdrawalModule module, Provider<StateFlow<FPSDKConfig>> fpsdkConfigFlowProvider) {
    return new WithdrawalModule_ProvidesGenerateWithdrawalUrlUseCaseFactory(module, fpsdkConfigFlowProvider);
  }

  public static GetWithdrawalUrlUseCase providesGenerateWithdrawalUrlUseCase(
      WithdrawalModule instance, StateFlow<FPSDKConfig> fpsdkConfigFlow) {
    GetWithdrawalUrlUseCase useCase = instance.providesGenerateWithdrawalUrlUseCase(fpsdkConfigFlow);
    // If the module returns null, this throws NullPointerException, so a null use case never
    // reaches whoever asked for one.
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
