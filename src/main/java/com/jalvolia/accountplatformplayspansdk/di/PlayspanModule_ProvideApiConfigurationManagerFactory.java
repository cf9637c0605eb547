package com.jalvolia.accountplatformplayspansdk.di;

import model.Utils;

import com.jalvolia.accountplatformplayspansdk.core.api.ApiConfigurationManager;
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment;
import com.jalvolia.accountplatformplayspansdk.domain.config.PlayspanConfig;

import provider.LazyProvider;

import flow.StateFlow;

/**
 * Resolves the environment, config and site-experience flows on every get() and asks the module
 * for a manager. It keeps no instance itself, so any sharing comes from the Memoizer wrapper
 * applied in DaggerSdkComponent.
 */
public final class PlayspanModule_ProvideApiConfigurationManagerFactory implements LazyProvider<ApiConfigurationManager> {
  private final PlayspanModule module;

  private final LazyProvider<StateFlow<? extends PlayspanEnvironment>> environmentFlowProvider;

  private final LazyProvider<StateFlow<PlayspanConfig>> playspanConfigFlowProvider;

  private final LazyProvider<StateFlow<String>> siteExperienceFlowProvider;

  public PlayspanModule_ProvideApiConfigurationManagerFactory(PlayspanModule module,
      LazyProvider<StateFlow<? extends PlayspanEnvironment>> environmentFlowProvider,
      LazyProvider<StateFlow<PlayspanConfig>> playspanConfigFlowProvider,
      LazyProvider<StateFlow<String>> siteExperienceFlowProvider) {
    this.module = module;
    this.environmentFlowProvider = environmentFlowProvider;
    this.playspanConfigFlowProvider = playspanConfigFlowProvider;
    this.siteExperienceFlowProvider = siteExperienceFlowProvider;
  }

  @Override
  public ApiConfigurationManager get() {
    return provideApiConfigurationManager(module, environmentFlowProvider.get(), playspanConfigFlowProvider.get(), siteExperienceFlowProvider.get());
  }

  public static PlayspanModule_ProvideApiConfigurationManagerFactory create(PlayspanModule module,
      LazyProvider<StateFlow<? extends PlayspanEnvironment>> environmentFlowProvider,
      LazyProvider<StateFlow<PlayspanConfig>> playspanConfigFlowProvider,
      LazyProvider<StateFlow<String>> siteExperienceFlowProvider) {
    return new PlayspanModule_ProvideApiConfigurationManagerFactory(module, environmentFlowProvider, playspanConfigFlowProvider, siteExperienceFlowProvider);
  }

  public static ApiConfigurationManager provideApiConfigurationManager(PlayspanModule instance,
      StateFlow<? extends PlayspanEnvironment> environmentFlow,
      StateFlow<PlayspanConfig> playspanConfigFlow, StateFlow<String> siteExperienceFlow) {
    // The static form lets a caller pass already-resolved flows. The module's result passes
    // through Utils.checkNotNullFromProvides before it is returned.
    ApiConfigurationManager manager = instance.provideApiConfigurationManager(environmentFlow, playspanConfigFlow, siteExperienceFlow);
    Utils.checkNotNullFromProvides(manager);
    return manager;
  }
}
