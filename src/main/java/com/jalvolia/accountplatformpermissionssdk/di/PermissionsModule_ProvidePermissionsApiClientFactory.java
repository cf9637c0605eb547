/*
 * Builds a PermissionsApiClient for the dependency graph from the Android Application, app info,
 * device info and an ApiConfigurationManager. The actual construction is done by
 * PermissionsModule.INSTANCE. get() pulls each input from its provider at call time and routes the
 * values through the static providePermissionsApiClient, which rejects a null result.
 */
package com.jalvolia.accountplatformpermissionssdk.di;

import android.app.Application;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatformpermissionssdk.core.api.ApiConfigurationManager;
import com.jalvolia.accountplatformpermissionssdk.core.api.PermissionsApiClient;
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsAppInfo;
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsDeviceInfo;

import javax.inject.Provider;

/**
 * This follows the same raw Provider shape as the other module factories. Only the inputs
 * differ.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PermissionsModule_ProvidePermissionsApiClientFactory implements Provider {
  private final Provider<Application> applicationProvider;

  private final Provider<PermissionsAppInfo> appInfoProvider;

  private final Provider<PermissionsDeviceInfo> deviceInfoProvider;

  private final Provider<ApiConfigurationManager> apiConfigurationManagerProvider;

  public PermissionsModule_ProvidePermissionsApiClientFactory(
      Provider<Application> applicationProvider, Provider<PermissionsAppInfo> appInfoProvider,
      Provider<PermissionsDeviceInfo> deviceInfoProvider,
      Provider<ApiConfigurationManager> apiConfigurationManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appInfoProvider = appInfoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.apiConfigurationManagerProvider = apiConfigurationManagerProvider;
  }

  @Override
  public PermissionsApiClient get() {
    // The inputs are resolved here, not in the constructor. The factory can therefore be created
    // before any of its bindings are resolved, as long as they can be resolved when get() first
    // runs.
    return providePermissionsApiClient(applicationProvider.get(), appInfoProvider.get(), deviceInfoProvider.get(), apiConfigurationManagerProvider.get());
  }

  public static PermissionsModule_ProvidePermissionsApiClientFactory create(
      Provider<Application> applicationProvider, Provider<PermissionsAppInfo> appInfoProvider,
      Provider<PermissionsDeviceInfo> deviceInfoProvider,
      Provider<ApiConfigurationManager> apiConfigurationManagerProvider) {
    // Performs no validation and only stores the four providers through the constructor.
    return new PermissionsModule_ProvidePermissionsApiClientFactory(applicationProvider, appInfoProvider, deviceInfoProvider, apiConfigurationManagerProvider);
  }

  public static PermissionsApiClient providePermissionsApiClient(Application application,
      PermissionsAppInfo appInfo, PermissionsDeviceInfo deviceInfo,
      ApiConfigurationManager apiConfigurationManager) {
    PermissionsApiClient client = PermissionsModule.INSTANCE.providePermissionsApiClient(application, appInfo, deviceInfo, apiConfigurationManager);
    // A null client from the module fails here with a NullPointerException instead of reaching
    // code that expects a client.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
