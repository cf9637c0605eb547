package com.jalvolia.accountplatformpermissionssdk.di;

import android.app.Application;

import model.Utils;

import com.jalvolia.accountplatformpermissionssdk.core.api.ApiConfigurationManager;
import com.jalvolia.accountplatformpermissionssdk.core.api.PermissionsApiClient;
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsAppInfo;
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsDeviceInfo;

import inject.LazyProvider;

/**
 * This follows the same raw LazyProvider shape as the other module factories. Only the inputs
 * differ.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PermissionsModule_ProvidePermissionsApiClientFactory implements LazyProvider {
  private final LazyProvider<Application> applicationProvider;

  private final LazyProvider<PermissionsAppInfo> appInfoProvider;

  private final LazyProvider<PermissionsDeviceInfo> deviceInfoProvider;

  private final LazyProvider<ApiConfigurationManager> apiConfigurationManagerProvider;

  public PermissionsModule_ProvidePermissionsApiClientFactory(
      LazyProvider<Application> applicationProvider, LazyProvider<PermissionsAppInfo> appInfoProvider,
      LazyProvider<PermissionsDeviceInfo> deviceInfoProvider,
      LazyProvider<ApiConfigurationManager> apiConfigurationManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.appInfoProvider = appInfoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.apiConfigurationManagerProvider = apiConfigurationManagerProvider;
  }

  @Override
  public PermissionsApiClient get() {
    // A new client is built on every get(). The Application, app info, device info and
    // configuration manager are resolved in that order each time.
    return providePermissionsApiClient(applicationProvider.get(), appInfoProvider.get(), deviceInfoProvider.get(), apiConfigurationManagerProvider.get());
  }

  public static PermissionsModule_ProvidePermissionsApiClientFactory create(
      LazyProvider<Application> applicationProvider, LazyProvider<PermissionsAppInfo> appInfoProvider,
      LazyProvider<PermissionsDeviceInfo> deviceInfoProvider,
      LazyProvider<ApiConfigurationManager> apiConfigurationManagerProvider) {
    return new PermissionsModule_ProvidePermissionsApiClientFactory(applicationProvider, appInfoProvider, deviceInfoProvider, apiConfigurationManagerProvider);
  }

  public static PermissionsApiClient providePermissionsApiClient(Application application,
      PermissionsAppInfo appInfo, PermissionsDeviceInfo deviceInfo,
      ApiConfigurationManager apiConfigurationManager) {
    // The module singleton decides how the client is assembled from these four inputs. This method
    // only forwards them.
    PermissionsApiClient client = PermissionsModule.INSTANCE.providePermissionsApiClient(application, appInfo, deviceInfo, apiConfigurationManager);
    // A null client from the module is checked here, not left for the repository factory to hit
    // later.
    Utils.checkNotNullFromProvides(client);
    return client;
  }
}
