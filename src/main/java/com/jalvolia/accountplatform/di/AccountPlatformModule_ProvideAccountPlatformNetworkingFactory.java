package com.jalvolia.accountplatform.di;

import model.o_2;

import com.jalvolia.accountplatform.core.model.APAppInfo;
import com.jalvolia.accountplatform.core.model.APDeviceInfo;
import com.jalvolia.accountplatform.core.networking.AccountPlatformNetworking;

import fe.a_2;

/**
 * Supplies the networking object from app and device info. It keeps only the two sources, so one
 * factory can serve any number of requests.
 */
public final class AccountPlatformModule_ProvideAccountPlatformNetworkingFactory implements a_2 {
  private final a_2<APAppInfo> appInfoProvider;

  private final a_2<APDeviceInfo> deviceInfoProvider;

  public AccountPlatformModule_ProvideAccountPlatformNetworkingFactory(
      a_2<APAppInfo> appInfoProvider, a_2<APDeviceInfo> deviceInfoProvider) {
    this.appInfoProvider = appInfoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  /**
   * Each call reads both sources again and asks the module again. Nothing is cached here.
   */
  @Override
  public AccountPlatformNetworking get() {
    return provideAccountPlatformNetworking(appInfoProvider.get(), deviceInfoProvider.get());
  }

  public static AccountPlatformModule_ProvideAccountPlatformNetworkingFactory create(
      a_2<APAppInfo> appInfoProvider, a_2<APDeviceInfo> deviceInfoProvider) {
    return new AccountPlatformModule_ProvideAccountPlatformNetworkingFactory(appInfoProvider, deviceInfoProvider);
  }

  /**
   * Static path for callers that already hold both values. The result goes through o_2.f before it
   * is returned.
   */
  public static AccountPlatformNetworking provideAccountPlatformNetworking(APAppInfo appInfo,
      APDeviceInfo deviceInfo) {
    AccountPlatformNetworking instance = AccountPlatformModule.INSTANCE.provideAccountPlatformNetworking(appInfo, deviceInfo);
    o_2.f(instance);
    return instance;
  }
}
