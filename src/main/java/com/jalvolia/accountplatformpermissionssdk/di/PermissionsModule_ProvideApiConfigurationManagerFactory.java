/*
 * Builds the ApiConfigurationManager from the environment and site-experience flows. get()
 * resolves both input providers and passes the flows to the module's
 * provideApiConfigurationManager, whose result must not be null. Nothing is cached here, so reuse
 * comes from the DoubleCheck wrapper in DaggerSdkComponent.
 */
package com.jalvolia.accountplatformpermissionssdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatformpermissionssdk.core.api.ApiConfigurationManager;
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsEnvironment;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PermissionsModule_ProvideApiConfigurationManagerFactory implements Provider<ApiConfigurationManager> {
  // Held as providers rather than flows, so nothing is resolved until get() runs.
  private final Provider<StateFlow<? extends PermissionsEnvironment>> environmentAsFlowProvider;

  private final Provider<StateFlow<String>> siteExperienceAsFlowProvider;

  public PermissionsModule_ProvideApiConfigurationManagerFactory(
      Provider<StateFlow<? extends PermissionsEnvironment>> environmentAsFlowProvider,
      Provider<StateFlow<String>> siteExperienceAsFlowProvider) {
    this.environmentAsFlowProvider = environmentAsFlowProvider;
    this.siteExperienceAsFlowProvider = siteExperienceAsFlowProvider;
  }

  @Override
  public ApiConfigurationManager get() {
    // Each call resolves both providers and calls the module again; for example, two get() calls
    // without a caching wrapper mean two module calls.
    return provideApiConfigurationManager(environmentAsFlowProvider.get(), siteExperienceAsFlowProvider.get());
  }

  // Equivalent to the constructor; this is the creation path DaggerSdkComponent uses.
  public static PermissionsModule_ProvideApiConfigurationManagerFactory create(
      Provider<StateFlow<? extends PermissionsEnvironment>> environmentAsFlowProvider,
      Provider<StateFlow<String>> siteExperienceAsFlowProvider) {
    return new PermissionsModule_ProvideApiConfigurationManagerFactory(environmentAsFlowProvider, siteExperienceAsFlowProvider);
  }

  // Static, so the same construction can be used without a factory instance. The module's result
  // passes through Preconditions.checkNotNullFromProvides before it is returned.
  public static ApiConfigurationManager provideApiConfigurationManager(
      StateFlow<? extends PermissionsEnvironment> environmentAsFlow,
      StateFlow<String> siteExperienceAsFlow) {
    // PermissionsModule.INSTANCE is the module's single Kotlin object instance.
    ApiConfigurationManager apiConfigurationManager = PermissionsModule.INSTANCE.provideApiConfigurationManager(environmentAsFlow, siteExperienceAsFlow);
    // Throws NullPointerException if the module returned null, so callers never receive null.
    Preconditions.checkNotNullFromProvides(apiConfigurationManager);
    return apiConfigurationManager;
  }
}
