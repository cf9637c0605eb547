/*
 * Supplies an OlympiaApiClient built by the module from app information, device information, a
 * StateFlow of Environment values and a CoroutineDispatcher. get() pulls one value from each of
 * the four stored providers and passes them, with the module, to the static
 * provideOlympiaApiClient, which rejects a null result from the module. The factory holds no built
 * client, so each get() call invokes the module again.
 */
package com.jalvolia.marketingplatformdeeplinksdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.app.AppInfo;
import com.jalvolia.app.DeviceInfo;
import com.jalvolia.app.Environment;
import com.jalvolia.marketingplatformdeeplinksdk.olympia.data.api.OlympiaApiClient;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.flow.StateFlow;

public final class MarketingPlatformDeeplinkModule_ProvideOlympiaApiClientFactory implements Provider {
  private final MarketingPlatformDeeplinkModule module;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  /**
   * The bounded wildcard lets a StateFlow of any Environment subtype be supplied, and the flow
   * itself, not a single Environment value read from it, is what reaches the module.
   */
  private final Provider<StateFlow<? extends Environment>> environmentFlowProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public MarketingPlatformDeeplinkModule_ProvideOlympiaApiClientFactory(
      MarketingPlatformDeeplinkModule module, Provider<AppInfo> appInfoProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<StateFlow<? extends Environment>> environmentFlowProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.module = module;
    this.appInfoProvider = appInfoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.environmentFlowProvider = environmentFlowProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public OlympiaApiClient get() {
    // All four dependency providers are resolved before the module is reached, in the order
    // appInfo, deviceInfo, environmentFlow, dispatcher.
    return provideOlympiaApiClient(module, appInfoProvider.get(), deviceInfoProvider.get(), environmentFlowProvider.get(), dispatcherProvider.get());
  }

  public static MarketingPlatformDeeplinkModule_ProvideOlympiaApiClientFactory create(
      MarketingPlatformDeeplinkModule module, Provider<AppInfo> appInfoProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<StateFlow<? extends Environment>> environmentFlowProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // Same wiring as the public constructor, so callers can use either one.
    return new MarketingPlatformDeeplinkModule_ProvideOlympiaApiClientFactory(module, appInfoProvider, deviceInfoProvider, environmentFlowProvider, dispatcherProvider);
  }

  /**
   * Can be called directly with resolved arguments. The module's result goes through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static OlympiaApiClient provideOlympiaApiClient(
      MarketingPlatformDeeplinkModule module, AppInfo appInfo, DeviceInfo deviceInfo,
      StateFlow<? extends Environment> environmentFlow, CoroutineDispatcher dispatcher) {
    OlympiaApiClient client = module.provideOlympiaApiClient(appInfo, deviceInfo, environmentFlow, dispatcher);
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
