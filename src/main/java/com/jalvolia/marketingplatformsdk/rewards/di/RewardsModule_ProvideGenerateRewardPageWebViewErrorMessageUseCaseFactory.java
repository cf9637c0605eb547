/*
 * Supplies GenerateRewardPageWebViewErrorMessageUseCase from a held RewardsModule, either through
 * get() or through the static provide method that takes the module directly. The result depends
 * only on the module's own provide method. Nothing is cached, so every get() calls the module
 * again.
 */
package com.jalvolia.marketingplatformsdk.rewards.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformsdk.rewards.domain.usecase.GenerateRewardPageWebViewErrorMessageUseCase;

import javax.inject.Provider;

public final class RewardsModule_ProvideGenerateRewardPageWebViewErrorMessageUseCaseFactory implements Provider<GenerateRewardPageWebViewErrorMessageUseCase> {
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
    // create does not check the module for null, so a null module fails later, when get() calls
    // into it.
    return new RewardsModule_ProvideGenerateRewardPageWebViewErrorMessageUseCaseFactory(module);
  }

  public static GenerateRewardPageWebViewErrorMessageUseCase provideGenerateRewardPageWebViewErrorMessageUseCase(
      RewardsModule instance) {
    // The returned use case goes through Preconditions.checkNotNullFromProvides before it leaves this factory, on both get() and
    // direct static calls.
    GenerateRewardPageWebViewErrorMessageUseCase useCase = instance.provideGenerateRewardPageWebViewErrorMessageUseCase();
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
