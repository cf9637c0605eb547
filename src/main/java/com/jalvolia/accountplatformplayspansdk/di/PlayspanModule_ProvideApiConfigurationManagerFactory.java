/*
 * Supplies an ApiConfigurationManager by passing the environment, config and site-experience flows
 * to PlayspanModule. The constructor and create() only store the providers. get() resolves all
 * three providers on every call and delegates to the static provideApiConfigurationManager, which
 * calls the module and null-checks the result. Nothing is cached here, so repeated get() calls
 * reach the module each time unless the caller wraps this factory, as the component does with
 * DoubleCheck.
 */
package com.jalvolia.accountplatformplayspansdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatformplayspansdk.core.api.ApiConfigurationManager;
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment;
import com.jalvolia.accountplatformplayspansdk.domain.config.PlayspanConfig;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class PlayspanModule_ProvideApiConfigurationManagerFactory implements Provider<ApiConfigurationManager> {
  private final PlayspanModule module;

  private final Provider<StateFlow<? extends PlayspanEnvironment>> environmentFlowProvider;

  private final Provider<StateFlow<PlayspanConfig>> playspanConfigFlowProvider;

  private final Provider<StateFlow<String>> siteExperienceFlowProvider;

  public PlayspanModule_ProvideApiConfigurationManagerFactory(PlayspanModule module,
      Provider<StateFlow<? extends PlayspanEnvironment>> environmentFlowProvider,
      Provider<StateFlow<PlayspanConfig>> playspanConfigFlowProvider,
      Provider<StateFlow<String>> siteExperienceFlowProvider) {
    this.module = module;
    this.environmentFlowProvider = environmentFlowProvider;
    this.playspanConfigFlowProvider = playspanConfigFlowProvider;
    this.siteExperienceFlowProvider = siteExperienceFlowProvider;
  }

  @Override
  public ApiConfigurationManager get() {
    // The flows are resolved and passed in the order environment, config, site experience, the
    // same order as the static method's parameters.
    return provideApiConfigurationManager(module, environmentFlowProvider.get(), playspanConfigFlowProvider.get(), siteExperienceFlowProvider.get());
  }

  public static PlayspanModule_ProvideApiConfigurationManagerFactory create(PlayspanModule module,
      Provider<StateFlow<? extends PlayspanEnvironment>> environmentFlowProvider,
      Provider<StateFlow<PlayspanConfig>> playspanConfigFlowProvider,
      Provider<StateFlow<String>> siteExperienceFlowProvider) {
    return new PlayspanModule_ProvideApiConfigurationManagerFactory(module, environmentFlowProvider, playspanConfigFlowProvider, siteExperienceFlowProvider);
  }

  public static ApiConfigurationManager provideApiConfigurationManager(PlayspanModule instance,
      StateFlow<? extends PlayspanEnvironment> environmentFlow,
      StateFlow<PlayspanConfig> playspanConfigFlow, StateFlow<String> siteExperienceFlow) {
    // The static form lets a caller pass already-resolved flows. The module's result passes
    // through Preconditions.checkNotNullFromProvides before it is returned.
    ApiConfigurationManager manager = instance.provideApiConfigurationManager(environmentFlow, playspanConfigFlow, siteExperienceFlow);
    // Throws NullPointerException if the module returned null, so a null manager never reaches a
    // caller.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
