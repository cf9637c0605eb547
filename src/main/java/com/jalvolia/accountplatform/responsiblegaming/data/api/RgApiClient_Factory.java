package com.jalvolia.accountplatform.responsiblegaming.data.api;

import com.jalvolia.accountplatform.accountpage.domain.config.AccountPageConfig;
import com.jalvolia.accountplatform.accountpage.domain.model.APUIEnvironment;
import com.jalvolia.accountplatform.accountpage.domain.model.AccountPageAppInfo;
import com.jalvolia.app.DeviceInfo;

import fe.a_2;

import qh.c0_2;

import th.t1_2;

/**
 * All five dependencies are fetched again on every get(). Each client receives whatever flows and
 * dispatcher the held a_2 instances return at that moment.
 */
public final class RgApiClient_Factory implements a_2<RgApiClient> {
  private final a_2<AccountPageAppInfo> appInfoProvider;

  private final a_2<DeviceInfo> deviceInfoProvider;

  private final a_2<t1_2<? extends APUIEnvironment>> environmentStateFlowProvider;

  private final a_2<c0_2> dispatcherProvider;

  private final a_2<t1_2<AccountPageConfig>> accountPageConfigFlowProvider;

  /**
   * Nothing is validated here. A null argument only shows up as a NullPointerException inside
   * get().
   */
  public RgApiClient_Factory(a_2<AccountPageAppInfo> appInfoProvider,
      a_2<DeviceInfo> deviceInfoProvider,
      a_2<t1_2<? extends APUIEnvironment>> environmentStateFlowProvider,
      a_2<c0_2> dispatcherProvider,
      a_2<t1_2<AccountPageConfig>> accountPageConfigFlowProvider) {
    this.appInfoProvider = appInfoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.environmentStateFlowProvider = environmentStateFlowProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.accountPageConfigFlowProvider = accountPageConfigFlowProvider;
  }

  public static RgApiClient_Factory create(a_2<AccountPageAppInfo> appInfoProvider,
      a_2<DeviceInfo> deviceInfoProvider,
      a_2<t1_2<? extends APUIEnvironment>> environmentStateFlowProvider,
      a_2<c0_2> dispatcherProvider,
      a_2<t1_2<AccountPageConfig>> accountPageConfigFlowProvider) {
    return new RgApiClient_Factory(appInfoProvider, deviceInfoProvider, environmentStateFlowProvider, dispatcherProvider, accountPageConfigFlowProvider);
  }

  /**
   * Parameter order mirrors the RgApiClient constructor. The two t1_2 arguments differ only by
   * type argument, so keep them in this order.
   */
  public static RgApiClient newInstance(AccountPageAppInfo appInfo, DeviceInfo deviceInfo,
      t1_2<? extends APUIEnvironment> environmentStateFlow, c0_2 dispatcher,
      t1_2<AccountPageConfig> accountPageConfigFlow) {
    return new RgApiClient(appInfo, deviceInfo, environmentStateFlow, dispatcher, accountPageConfigFlow);
  }

  @Override
  public RgApiClient get() {
    // One get() per dependency per client, evaluated left to right.
    return newInstance(appInfoProvider.get(), deviceInfoProvider.get(), environmentStateFlowProvider.get(), dispatcherProvider.get(), accountPageConfigFlowProvider.get());
  }
}
