/*
 * Supplies a DkMobileBaseCookieJar from the shared NetworkModule.INSTANCE and needs no
 * dependencies. Because the factory holds no state, create() always returns the one shared
 * instance from InstanceHolder.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;

import javax.inject.Provider;

public final class NetworkModule_ProvideCookieJar$account_platform_geolocation_sdk_releaseFactory implements Provider<DkMobileBaseCookieJar> {
  @Override
  public DkMobileBaseCookieJar get() {
    return provideCookieJar$account_platform_geolocation_sdk_release();
  }

  public static NetworkModule_ProvideCookieJar$account_platform_geolocation_sdk_releaseFactory create(
      ) {
    // Every caller gets the same factory object.
    return InstanceHolder.INSTANCE;
  }

  public static DkMobileBaseCookieJar provideCookieJar$account_platform_geolocation_sdk_release() {
    // The module is reached through its static INSTANCE, so none is passed in.
    DkMobileBaseCookieJar jar = NetworkModule.INSTANCE.provideCookieJar$account_platform_geolocation_sdk_release();
    Preconditions.checkNotNullFromProvides(jar);
    return jar;
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first initialised, which happens on the first create() call.
     */
    private static final NetworkModule_ProvideCookieJar$account_platform_geolocation_sdk_releaseFactory INSTANCE = new NetworkModule_ProvideCookieJar$account_platform_geolocation_sdk_releaseFactory();

    private InstanceHolder() {}
  }
}
