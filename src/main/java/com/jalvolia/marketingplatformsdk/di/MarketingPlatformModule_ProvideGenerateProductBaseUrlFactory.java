/*
 * Supplies GenerateProductBaseUrl by getting the environment StateFlow from its provider on each
 * get() and passing it to the module. Because a flow is passed rather than one Environment value,
 * the built object can read whichever environment is current when it runs, not only the one at
 * build time.
 */
package com.jalvolia.marketingplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.app.Environment;
import com.jalvolia.marketingplatformsdk.core.networking.GenerateProductBaseUrl;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Builds GenerateProductBaseUrl from the StateFlow value the environment provider returns. That StateFlow is
 * handed over as is, not read here.
 */
public final class MarketingPlatformModule_ProvideGenerateProductBaseUrlFactory implements Provider<GenerateProductBaseUrl> {
  private final MarketingPlatformModule module;

  /**
   * The wildcard accepts a StateFlow of Environment or any subtype, as the module method requires.
   */
  private final Provider<StateFlow<? extends Environment>> environmentFlowProvider;

  public MarketingPlatformModule_ProvideGenerateProductBaseUrlFactory(
      MarketingPlatformModule module,
      Provider<StateFlow<? extends Environment>> environmentFlowProvider) {
    this.module = module;
    this.environmentFlowProvider = environmentFlowProvider;
  }

  @Override
  public GenerateProductBaseUrl get() {
    return provideGenerateProductBaseUrl(module, environmentFlowProvider.get());
  }

  public static MarketingPlatformModule_ProvideGenerateProductBaseUrlFactory create(
      MarketingPlatformModule module,
      Provider<StateFlow<? extends Environment>> environmentFlowProvider) {
    return new MarketingPlatformModule_ProvideGenerateProductBaseUrlFactory(module, environmentFlowProvider);
  }

  public static GenerateProductBaseUrl provideGenerateProductBaseUrl(MarketingPlatformModule instance,
      StateFlow<? extends Environment> environmentFlow) {
    GenerateProductBaseUrl generateProductBaseUrl = instance.provideGenerateProductBaseUrl(environmentFlow);
    // Throws on a null result, so the base-URL generator handed on is never null.
    Preconditions.checkNotNullFromProvides(generateProductBaseUrl);
    return generateProductBaseUrl;
  }
}
