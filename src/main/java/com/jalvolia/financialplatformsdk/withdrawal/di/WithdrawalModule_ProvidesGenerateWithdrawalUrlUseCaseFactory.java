package com.jalvolia.financialplatformsdk.withdrawal.di;

import model.o_2;

import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig;
import com.jalvolia.financialplatformsdk.withdrawal.usecase.GetWithdrawalUrlUseCase;

import fe.a_2;

import th.t1_2;

/**
 * Hands out the GetWithdrawalUrlUseCase that WithdrawalModule.providesGenerateWithdrawalUrlUseCase
 * builds from the SDK config flow.
 */
public final class WithdrawalModule_ProvidesGenerateWithdrawalUrlUseCaseFactory implements a_2<GetWithdrawalUrlUseCase> {
  private final WithdrawalModule module;

  private final a_2<t1_2<FPSDKConfig>> fpsdkConfigFlowProvider;

  public WithdrawalModule_ProvidesGenerateWithdrawalUrlUseCaseFactory(WithdrawalModule module,
      a_2<t1_2<FPSDKConfig>> fpsdkConfigFlowProvider) {
    this.module = module;
    this.fpsdkConfigFlowProvider = fpsdkConfigFlowProvider;
  }

  @Override
  public GetWithdrawalUrlUseCase get() {
    // The module is asked again on every get(). Whether the same use case comes back each time is
    // up to the module.
    return providesGenerateWithdrawalUrlUseCase(module, fpsdkConfigFlowProvider.get());
  }

  public static WithdrawalModule_ProvidesGenerateWithdrawalUrlUseCaseFactory create(
      WithdrawalModule module, a_2<t1_2<FPSDKConfig>> fpsdkConfigFlowProvider) {
    return new WithdrawalModule_ProvidesGenerateWithdrawalUrlUseCaseFactory(module, fpsdkConfigFlowProvider);
  }

  /**
   * The static form takes the config flow itself rather than a provider, so callers that already
   * hold the flow can use it directly.
   */
  public static GetWithdrawalUrlUseCase providesGenerateWithdrawalUrlUseCase(
      WithdrawalModule instance, t1_2<FPSDKConfig> fpsdkConfigFlow) {
    GetWithdrawalUrlUseCase useCase = instance.providesGenerateWithdrawalUrlUseCase(fpsdkConfigFlow);
    o_2.f(useCase);
    return useCase;
  }
}
