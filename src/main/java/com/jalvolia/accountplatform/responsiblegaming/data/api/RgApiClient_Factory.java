/*
 * Builds RgApiClient objects for code that asks a javax.inject Provider for one. It holds
 * providers for the app info, device info, environment flow, dispatcher and page config flow.
 * get() resolves all five and passes them to newInstance(), which hands them unchanged to the
 * RgApiClient constructor.
 */
package com.jalvolia.accountplatform.responsiblegaming.data.api;

import com.jalvolia.accountplatform.accountpage.domain.config.AccountPageConfig;
import com.jalvolia.accountplatform.accountpage.domain.model.APUIEnvironment;
import com.jalvolia.accountplatform.accountpage.domain.model.AccountPageAppInfo;
import com.jalvolia.app.DeviceInfo;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.flow.StateFlow;

/**
 * All five dependencies are fetched again on every get(). Each client receives whatever flows and
 * dispatcher the held Provider instances return at that moment.
 */
public final class RgApiClient_Factory implements Provider<RgApiClient> {
  private final Provider<AccountPageAppInfo> appInfoProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  /**
   * The wildcard lets the provider return a flow of any APUIEnvironment subtype. The client can
   * only read APUIEnvironment values from it.
   */
  private final Provider<StateFlow<? extends APUIEnvironment>> environmentStateFlowProvider;

  /**
   * This provider is called on each get(), so a client's dispatcher is whatever the provider
   * returns at that moment. Nothing here ties it to the dispatcher that other classes receive.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<StateFlow<AccountPageConfig>> accountPageConfigFlowProvider;

  public RgApiClient_Factory(Provider<AccountPageAppInfo> appInfoProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<StateFlow<? extends APUIEnvironment>> environmentStateFlowProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<StateFlow<AccountPageConfig>> accountPageConfigFlowProvider) {
    // No argument is checked, so a null Provider shows up only as a NullPointerException inside
    // get().
    this.appInfoProvider = appInfoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.environmentStateFlowProvider = environmentStateFlowProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.accountPageConfigFlowProvider = accountPageConfigFlowProvider;
  }

  public static RgApiClient_Factory create(Provider<AccountPageAppInfo> appInfoProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<StateFlow<? extends APUIEnvironment>> environmentStateFlowProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<StateFlow<AccountPageConfig>> accountPageConfigFlowProvider) {
    // Forwards to the constructor with the same argument order.
    return new RgApiClient_Factory(appInfoProvider, deviceInfoProvider, environmentStateFlowProvider, dispatcherProvider, accountPageConfigFlowProvider);
  }

  /**
   * Parameter order mirrors the RgApiClient constructor. The two StateFlow arguments differ only by
   * type argument, so keep them in this order.
   */
  public static RgApiClient newInstance(AccountPageAppInfo appInfo, DeviceInfo deviceInfo,
      StateFlow<? extends APUIEnvironment> environmentStateFlow, CoroutineDispatcher dispatcher,
      StateFlow<AccountPageConfig> accountPageConfigFlow) {
    return new RgApiClient(appInfo, deviceInfo, environmentStateFlow, dispatcher, accountPageConfigFlow);
  }

  @Override
  public RgApiClient get() {
    // Arguments are resolved left to right, in the order of newInstance's parameters. If an
    // earlier provider throws, the later ones are never called.
    return newInstance(appInfoProvider.get(), deviceInfoProvider.get(), environmentStateFlowProvider.get(), dispatcherProvider.get(), accountPageConfigFlowProvider.get());
  }
}
