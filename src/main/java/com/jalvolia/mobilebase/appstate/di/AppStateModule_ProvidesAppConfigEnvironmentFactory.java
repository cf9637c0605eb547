/*
 * Assembles an AppConfigEnvironment from ten dependencies plus the held AppStateModule. Each
 * dependency is held as a Provider and resolved only when get() runs. The resolved values go to
 * the static providesAppConfigEnvironment, which calls the module's method of the same name and
 * null-checks the result. The factory keeps no resolved values between calls, so every get()
 * repeats all ten lookups.
 */
package com.jalvolia.mobilebase.appstate.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.jalvolia.app.AppInfo;
import com.jalvolia.app.DeviceInfo;
import com.jalvolia.app.Environment;
import com.jalvolia.app.ProductInfo;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigEnvironment;
import com.jalvolia.mobilebase.appstate.betvision.BetVisionService;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;
import com.jalvolia.mobilebase.geo.manager.GeoAppManager;
import com.jalvolia.tracking.util.TrackingProvider;
import com.google.gson.Gson;

import javax.inject.Provider;

public final class AppStateModule_ProvidesAppConfigEnvironmentFactory implements Provider<AppConfigEnvironment> {
  private final AppStateModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ProductInfo> productInfoProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<AppInfo> appInfoProvider;

  private final Provider<GeoAppManager> geoAppManagerProvider;

  /**
   * Passed to the module as initialEnvironment. It is resolved anew on each get() rather than
   * captured once, so this factory does not pin the first value.
   */
  private final Provider<Environment> initialEnvironmentProvider;

  /**
   * This field is the Provider. In providesAppConfigEnvironment the same name,
   * trackingProvider, denotes the resolved TrackingProvider itself.
   */
  private final Provider<TrackingProvider> trackingProvider;

  private final Provider<DkMobileBaseCookieJar> dkMobileBaseCookieJarProvider;

  private final Provider<BetVisionService> betVisionServiceProvider;

  /**
   * Only stores the providers and resolves nothing yet. A dependency that fails to build surfaces
   * at get() time, not at construction.
   */
  public AppStateModule_ProvidesAppConfigEnvironmentFactory(AppStateModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<ProductInfo> productInfoProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<AppInfo> appInfoProvider, Provider<GeoAppManager> geoAppManagerProvider,
      Provider<Environment> initialEnvironmentProvider,
      Provider<TrackingProvider> trackingProvider,
      Provider<DkMobileBaseCookieJar> dkMobileBaseCookieJarProvider,
      Provider<BetVisionService> betVisionServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.productInfoProvider = productInfoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.appInfoProvider = appInfoProvider;
    this.geoAppManagerProvider = geoAppManagerProvider;
    this.initialEnvironmentProvider = initialEnvironmentProvider;
    this.trackingProvider = trackingProvider;
    this.dkMobileBaseCookieJarProvider = dkMobileBaseCookieJarProvider;
    this.betVisionServiceProvider = betVisionServiceProvider;
  }

  @Override
  public AppConfigEnvironment get() {
    // Java evaluates arguments left to right, so providers are called in the listed order, from
    // contextProvider through betVisionServiceProvider. If one throws, the later providers are
    // never called and the module method is not reached. One get() costs ten provider calls and
    // one module call.
    return providesAppConfigEnvironment(module, contextProvider.get(), gsonProvider.get(), productInfoProvider.get(), deviceInfoProvider.get(), appInfoProvider.get(), geoAppManagerProvider.get(), initialEnvironmentProvider.get(), trackingProvider.get(), dkMobileBaseCookieJarProvider.get(), betVisionServiceProvider.get());
  }

  public static AppStateModule_ProvidesAppConfigEnvironmentFactory create(AppStateModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<ProductInfo> productInfoProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<AppInfo> appInfoProvider, Provider<GeoAppManager> geoAppManagerProvider,
      Provider<Environment> initialEnvironmentProvider,
      Provider<TrackingProvider> trackingProvider,
      Provider<DkMobileBaseCookieJar> dkMobileBaseCookieJarProvider,
      Provider<BetVisionService> betVisionServiceProvider) {
    // Same as the public constructor. The argument order matches it one for one.
    return new AppStateModule_ProvidesAppConfigEnvironmentFactory(module, contextProvider, gsonProvider, productInfoProvider, deviceInfoProvider, appInfoProvider, geoAppManagerProvider, initialEnvironmentProvider, trackingProvider, dkMobileBaseCookieJarProvider, betVisionServiceProvider);
  }

  /**
   * This static form is for callers that already hold resolved dependencies. The module's result
   * is checked by Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static AppConfigEnvironment providesAppConfigEnvironment(AppStateModule instance,
      Context context, Gson gson, ProductInfo productInfo, DeviceInfo deviceInfo, AppInfo appInfo,
      GeoAppManager geoAppManager, Environment initialEnvironment, TrackingProvider trackingProvider,
      DkMobileBaseCookieJar dkMobileBaseCookieJar, BetVisionService betVisionService) {
    // Arguments are positional and must follow the module method's parameter order. All ten
    // parameter types differ, so a swapped pair fails to compile instead of silently passing the
    // wrong object.
    AppConfigEnvironment appConfigEnvironment = instance.providesAppConfigEnvironment(context, gson, productInfo, deviceInfo, appInfo, geoAppManager, initialEnvironment, trackingProvider, dkMobileBaseCookieJar, betVisionService);
    Preconditions.checkNotNullFromProvides(appConfigEnvironment);
    return appConfigEnvironment;
  }
}
