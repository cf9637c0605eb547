/*
 * Supplies DeviceInfo by resolving a Context and a DkMobileBaseCookieJar from their providers and
 * passing both to AppModule.INSTANCE.providesDeviceInfo. get() and the static providesDeviceInfo
 * share one path, so both reject a null result with NullPointerException.
 */
package com.jalvolia.casino.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.jalvolia.app.DeviceInfo;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;

import javax.inject.Provider;

public final class AppModule_ProvidesDeviceInfoFactory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<DkMobileBaseCookieJar> cookieJarProvider;

  public AppModule_ProvidesDeviceInfoFactory(Provider<Context> contextProvider,
      Provider<DkMobileBaseCookieJar> cookieJarProvider) {
    this.contextProvider = contextProvider;
    this.cookieJarProvider = cookieJarProvider;
  }

  @Override
  public DeviceInfo get() {
    // Both providers are queried on every call, the context first. This factory keeps no
    // DeviceInfo between calls.
    return providesDeviceInfo(contextProvider.get(), cookieJarProvider.get());
  }

  public static AppModule_ProvidesDeviceInfoFactory create(Provider<Context> contextProvider,
      Provider<DkMobileBaseCookieJar> cookieJarProvider) {
    return new AppModule_ProvidesDeviceInfoFactory(contextProvider, cookieJarProvider);
  }

  public static DeviceInfo providesDeviceInfo(Context context,
      DkMobileBaseCookieJar cookieJarWrapper) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesDeviceInfo(context, cookieJarWrapper));
  }
}
