package com.jalvolia.marketingplatformdeeplinksdk.di;

import model.Utils;

import com.jalvolia.app.AppInfo;
import com.jalvolia.app.DeviceInfo;
import com.jalvolia.app.Environment;
import com.jalvolia.marketingplatformdeeplinksdk.olympia.data.api.OlympiaApiClient;

import inject.LazyProvider;

import coroutines.CoroutineDispatcher;

import flow.StateFlow;

/**
 * Binds OlympiaApiClient through the module. The providers stay unresolved until get() is called.
 */
public final class MarketingPlatformDeeplinkModule_ProvideOlympiaApiClientFactory implements LazyProvider {
  private final MarketingPlatformDeeplinkModule module;

  private final LazyProvider<AppInfo> appInfoProvider;

  private final LazyProvider<DeviceInfo> deviceInfoProvider;

  private final LazyProvider<StateFlow<? extends Environment>> environmentFlowProvider;

  private final LazyProvider<CoroutineDispatcher> dispatcherProvider;

  public MarketingPlatformDeeplinkModule_ProvideOlympiaApiClientFactory(
      MarketingPlatformDeeplinkModule module, LazyProvider<AppInfo> appInfoProvider,
      LazyProvider<DeviceInfo> deviceInfoProvider,
      LazyProvider<StateFlow<? extends Environment>> environmentFlowProvider,
      LazyProvider<CoroutineDispatcher> dispatcherProvider) {
    this.module = module;
    this.appInfoProvider = appInfoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.environmentFlowProvider = environmentFlowProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public OlympiaApiClient get() {
    // The environment is passed as the StateFlow object, not its current value. Every call
    // resolves all four providers again, in argument order, and asks the module for a client.
    return provideOlympiaApiClient(module, appInfoProvider.get(), deviceInfoProvider.get(), environmentFlowProvider.get(), dispatcherProvider.get());
  }

  public static MarketingPlatformDeeplinkModule_ProvideOlympiaApiClientFactory create(
      MarketingPlatformDeeplinkModule module, LazyProvider<AppInfo> appInfoProvider,
      LazyProvider<DeviceInfo> deviceInfoProvider,
      LazyProvider<StateFlow<? extends Environment>> environmentFlowProvider,
      LazyProvider<CoroutineDispatcher> dispatcherProvider) {
    return new MarketingPlatformDeeplinkModule_ProvideOlympiaApiClientFactory(module, appInfoProvider, deviceInfoProvider, environmentFlowProvider, dispatcherProvider);
  }

  /**
   * Can be called directly with resolved arguments. The module's result goes through
   * Utils.throwIfNullProvided before it is returned.
   */
  public static OlympiaApiClient provideOlympiaApiClient(
      MarketingPlatformDeeplinkModule module, AppInfo appInfo, DeviceInfo deviceInfo,
      StateFlow<? extends Environment> environmentFlow, CoroutineDispatcher dispatcher) {
    OlympiaApiClient client = module.provideOlympiaApiClient(appInfo, deviceInfo, environmentFlow, dispatcher);
    Utils.throwIfNullProvided(client);
    return client;
  }
}
