package com.jalvolia.marketingplatformsdk.rewards.di;

import model.o_2;

import com.jalvolia.marketingplatformsdk.rewards.domain.usecase.GenerateRewardPageWebViewErrorMessageUseCase;

import fe.a_2;

/**
 * Supplies the reward page error message use case from RewardsModule. The module is called again
 * on every get().
 */
public final class RewardsModule_ProvideGenerateRewardPageWebViewErrorMessageUseCaseFactory implements a_2<GenerateRewardPageWebViewErrorMessageUseCase> {
  private final RewardsModule module;

  public RewardsModule_ProvideGenerateRewardPageWebViewErrorMessageUseCaseFactory(
      RewardsModule module) {
    this.module = module;
  }

  @Override
  public GenerateRewardPageWebViewErrorMessageUseCase get() {
    return provideGenerateRewardPageWebViewErrorMessageUseCase(module);
  }

  public static RewardsModule_ProvideGenerateRewardPageWebViewErrorMessageUseCaseFactory create(
      RewardsModule module) {
    return new RewardsModule_ProvideGenerateRewardPageWebViewErrorMessageUseCaseFactory(module);
  }

  public static GenerateRewardPageWebViewErrorMessageUseCase provideGenerateRewardPageWebViewErrorMessageUseCase(
      RewardsModule instance) {
    // The returned use case goes through o_2.f before it leaves this factory, on both get() and
    // direct static calls.
    GenerateRewardPageWebViewErrorMessageUseCase useCase = instance.provideGenerateRewardPageWebViewErrorMessageUseCase();
    o_2.f(useCase);
    return useCase;
  }
}
