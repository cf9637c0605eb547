package com.jalvolia.casino.di;

import android.content.Context;

import model.Utils;

import com.jalvolia.app.DeviceInfo;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;

import inject.LazyProvider;

public final class AppModule_ProvidesDeviceInfoFactory implements LazyProvider {
  private final LazyProvider<Context> contextProvider;

  private final LazyProvider<DkMobileBaseCookieJar> cookieJarProvider;

  public AppModule_ProvidesDeviceInfoFactory(LazyProvider<Context> contextProvider,
      LazyProvider<DkMobileBaseCookieJar> cookieJarProvider) {
    this.contextProvider = contextProvider;
    this.cookieJarProvider = cookieJarProvider;
  }

  /**
   * Resolves context before cookie jar and calls the module on every get(); no DeviceInfo is kept
   * here.
   */
  @Override
  public DeviceInfo get() {
    return providesDeviceInfo(contextProvider.get(), cookieJarProvider.get());
  }

  public static AppModule_ProvidesDeviceInfoFactory create(LazyProvider<Context> contextProvider,
      LazyProvider<DkMobileBaseCookieJar> cookieJarProvider) {
    return new AppModule_ProvidesDeviceInfoFactory(contextProvider, cookieJarProvider);
  }

  /**
   * The cookie jar parameter is named cookieJarWrapper here but is the same DkMobileBaseCookieJar
   * the field supplies.
   */
  public static DeviceInfo providesDeviceInfo(Context context,
      DkMobileBaseCookieJar cookieJarWrapper) {
    return Utils.throwIfNullProvided(AppModule.INSTANCE.providesDeviceInfo(context, cookieJarWrapper));
  }
}
