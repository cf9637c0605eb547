/*
 * Supplies the AccountPlatformNetworking object to a Dagger graph from app info and device info.
 * The graph passes two Providers to create or to the constructor. On each get() call, one value is
 * pulled from each provider, app info first, and both go to the static method. That method asks
 * AccountPlatformModule.INSTANCE to build the object and rejects a null result.
 */
package com.jalvolia.accountplatform.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.core.model.APAppInfo;
import com.jalvolia.accountplatform.core.model.APDeviceInfo;
import com.jalvolia.accountplatform.core.networking.AccountPlatformNetworking;

import javax.inject.Provider;

public final class AccountPlatformModule_ProvideAccountPlatformNetworkingFactory implements Provider {
  private final Provider<APAppInfo> appInfoProvider;

  private final Provider<APDeviceInfo> deviceInfoProvider;

  public AccountPlatformModule_ProvideAccountPlatformNetworkingFactory(
      Provider<APAppInfo> appInfoProvider, Provider<APDeviceInfo> deviceInfoProvider) {
    this.appInfoProvider = appInfoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public AccountPlatformNetworking get() {
    // Both providers are read on every call and nothing is kept in this class, so any reuse of
    // values is up to the providers and the module.
    return provideAccountPlatformNetworking(appInfoProvider.get(), deviceInfoProvider.get());
  }

  public static AccountPlatformModule_ProvideAccountPlatformNetworkingFactory create(
      Provider<APAppInfo> appInfoProvider, Provider<APDeviceInfo> deviceInfoProvider) {
    return new AccountPlatformModule_ProvideAccountPlatformNetworkingFactory(appInfoProvider, deviceInfoProvider);
  }

  /**
   * Static path for callers that already hold both values. The result goes through Preconditions.checkNotNullFromProvides before it
   * is returned.
   */
  public static AccountPlatformNetworking provideAccountPlatformNetworking(APAppInfo appInfo,
      APDeviceInfo deviceInfo) {
    AccountPlatformNetworking instance = AccountPlatformModule.INSTANCE.provideAccountPlatformNetworking(appInfo, deviceInfo);
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }
}
