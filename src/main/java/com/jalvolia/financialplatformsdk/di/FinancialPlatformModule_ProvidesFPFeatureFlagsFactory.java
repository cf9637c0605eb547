/*
 * Adapts the FeatureFlags type from the pamcommon package into the SDK's own FPFeatureFlags by
 * calling FinancialPlatformModule.providesFPFeatureFlags and refusing a null result.
 */
package com.jalvolia.financialplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.financialplatformsdk.featureflags.FPFeatureFlags;
import com.jalvolia.pamcommon.domain.featureflags.FeatureFlags;

import javax.inject.Provider;

public final class FinancialPlatformModule_ProvidesFPFeatureFlagsFactory implements Provider<FPFeatureFlags> {
  private final FinancialPlatformModule module;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public FinancialPlatformModule_ProvidesFPFeatureFlagsFactory(FinancialPlatformModule module,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.module = module;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public FPFeatureFlags get() {
    // FeatureFlags is resolved on every call, so each FPFeatureFlags is built from whatever that
    // provider returns at that moment.
    return providesFPFeatureFlags(module, featureFlagsProvider.get());
  }

  public static FinancialPlatformModule_ProvidesFPFeatureFlagsFactory create(
      FinancialPlatformModule module, Provider<FeatureFlags> featureFlagsProvider) {
    return new FinancialPlatformModule_ProvidesFPFeatureFlagsFactory(module, featureFlagsProvider);
  }

  public static FPFeatureFlags providesFPFeatureFlags(FinancialPlatformModule instance,
      FeatureFlags featureFlags) {
    FPFeatureFlags fpFeatureFlags = instance.providesFPFeatureFlags(featureFlags);
    // A null FPFeatureFlags raises a NullPointerException instead of being returned.
    Preconditions.checkNotNullFromProvides(fpFeatureFlags);
    return fpFeatureFlags;
  }
}
