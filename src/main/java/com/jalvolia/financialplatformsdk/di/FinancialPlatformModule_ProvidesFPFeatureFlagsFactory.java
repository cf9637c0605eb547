package com.jalvolia.financialplatformsdk.di;

import model.o_2;

import com.jalvolia.financialplatformsdk.featureflags.FPFeatureFlags;
import com.jalvolia.pamcommon.domain.featureflags.FeatureFlags;

import fe.a_2;

/**
 * Turns the shared FeatureFlags from the pamcommon package into the FPFeatureFlags used here, for
 * example by ProvideWalletUseCaseFactory.
 */
public final class FinancialPlatformModule_ProvidesFPFeatureFlagsFactory implements a_2<FPFeatureFlags> {
  private final FinancialPlatformModule module;

  private final a_2<FeatureFlags> featureFlagsProvider;

  public FinancialPlatformModule_ProvidesFPFeatureFlagsFactory(FinancialPlatformModule module,
      a_2<FeatureFlags> featureFlagsProvider) {
    this.module = module;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public FPFeatureFlags get() {
    // Makes a fresh module call on every get(). Whether the flags object is shared depends on the
    // supplier.
    return providesFPFeatureFlags(module, featureFlagsProvider.get());
  }

  public static FinancialPlatformModule_ProvidesFPFeatureFlagsFactory create(
      FinancialPlatformModule module, a_2<FeatureFlags> featureFlagsProvider) {
    return new FinancialPlatformModule_ProvidesFPFeatureFlagsFactory(module, featureFlagsProvider);
  }

  public static FPFeatureFlags providesFPFeatureFlags(FinancialPlatformModule instance,
      FeatureFlags featureFlags) {
    FPFeatureFlags fpFeatureFlags = instance.providesFPFeatureFlags(featureFlags);
    o_2.f(fpFeatureFlags);
    return fpFeatureFlags;
  }
}
