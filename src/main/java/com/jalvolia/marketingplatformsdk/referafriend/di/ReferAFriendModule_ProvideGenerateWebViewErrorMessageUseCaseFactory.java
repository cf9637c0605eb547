/*
 * Supplies GenerateWebViewErrorMessageUseCase by calling a held ReferAFriendModule, either through
 * get() or through the static provide method. The module needs no other inputs, so its no-argument
 * provide method alone decides what is returned.
 */
package com.jalvolia.marketingplatformsdk.referafriend.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformsdk.referafriend.domain.usecase.GenerateWebViewErrorMessageUseCase;

import javax.inject.Provider;

public final class ReferAFriendModule_ProvideGenerateWebViewErrorMessageUseCaseFactory implements Provider<GenerateWebViewErrorMessageUseCase> {
  private final ReferAFriendModule module;

  public ReferAFriendModule_ProvideGenerateWebViewErrorMessageUseCaseFactory(
      ReferAFriendModule module) {
    this.module = module;
  }

  @Override
  public GenerateWebViewErrorMessageUseCase get() {
    // Every get() call runs the module's method again, and nothing is cached here.
    return provideGenerateWebViewErrorMessageUseCase(module);
  }

  public static ReferAFriendModule_ProvideGenerateWebViewErrorMessageUseCaseFactory create(
      ReferAFriendModule module) {
    return new ReferAFriendModule_ProvideGenerateWebViewErrorMessageUseCaseFactory(module);
  }

  public static GenerateWebViewErrorMessageUseCase provideGenerateWebViewErrorMessageUseCase(
      ReferAFriendModule instance) {
    // The module's result passes through Preconditions.checkNotNullFromProvides before it is returned, on both the get() path and
    // direct static calls.
    GenerateWebViewErrorMessageUseCase useCase = instance.provideGenerateWebViewErrorMessageUseCase();
    // A null from the module causes a NullPointerException here instead of reaching the caller.
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
