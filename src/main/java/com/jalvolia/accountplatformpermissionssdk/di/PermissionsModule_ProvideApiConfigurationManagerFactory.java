package com.jalvolia.accountplatformpermissionssdk.di;

import model.Utils;

import com.jalvolia.accountplatformpermissionssdk.core.api.ApiConfigurationManager;
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsEnvironment;

import providers.LazyProvider;

import flows.StateStream;

/**
 * Provides ApiConfigurationManager from the environment and site-experience streams. The two
 * inputs stay as providers until get() is called.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PermissionsModule_ProvideApiConfigurationManagerFactory implements LazyProvider<ApiConfigurationManager> {
  private final LazyProvider<StateStream<? extends PermissionsEnvironment>> environmentAsFlowProvider;

  private final LazyProvider<StateStream<String>> siteExperienceAsFlowProvider;

  public PermissionsModule_ProvideApiConfigurationManagerFactory(
      LazyProvider<StateStream<? extends PermissionsEnvironment>> environmentAsFlowProvider,
      LazyProvider<StateStream<String>> siteExperienceAsFlowProvider) {
    this.environmentAsFlowProvider = environmentAsFlowProvider;
    this.siteExperienceAsFlowProvider = siteExperienceAsFlowProvider;
  }

  // Resolves both inputs and asks the module again on every call. Sharing one manager depends on
  // the caller's wrapping.
  @Override
  public ApiConfigurationManager get() {
    return provideApiConfigurationManager(environmentAsFlowProvider.get(), siteExperienceAsFlowProvider.get());
  }

  public static PermissionsModule_ProvideApiConfigurationManagerFactory create(
      LazyProvider<StateStream<? extends PermissionsEnvironment>> environmentAsFlowProvider,
      LazyProvider<StateStream<String>> siteExperienceAsFlowProvider) {
    return new PermissionsModule_ProvideApiConfigurationManagerFactory(environmentAsFlowProvider, siteExperienceAsFlowProvider);
  }

  // Static, so the same construction can be used without a factory instance. The module's result
  // passes through Utils.checkNotNullFromProvides before it is returned.
  public static ApiConfigurationManager provideApiConfigurationManager(
      StateStream<? extends PermissionsEnvironment> environmentAsFlow,
      StateStream<String> siteExperienceAsFlow) {
    ApiConfigurationManager apiConfigurationManager = PermissionsModule.INSTANCE.provideApiConfigurationManager(environmentAsFlow, siteExperienceAsFlow);
    Utils.checkNotNullFromProvides(apiConfigurationManager);
    return apiConfigurationManager;
  }
}
