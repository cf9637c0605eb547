/*
 * Supplies an APGeolocationPermissionChecker by taking the Application from a provider and passing
 * it to GeolocationModule. get resolves the Application on each call and delegates to the static
 * provide method, which refuses a null checker with a NullPointerException.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import android.app.Application;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.geolocation.sdk.internal.permission.APGeolocationPermissionChecker;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class GeolocationModule_ProvideAPGeolocationPermissionChecker$account_platform_geolocation_sdk_releaseFactory implements Provider<APGeolocationPermissionChecker> {
  private final GeolocationModule module;

  // The only input the module needs. It is held as a provider so the Application is looked up at
  // get time, not when the factory is created.
  private final Provider<Application> appContextProvider;

  public GeolocationModule_ProvideAPGeolocationPermissionChecker$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module, Provider<Application> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public APGeolocationPermissionChecker get() {
    return provideAPGeolocationPermissionChecker$account_platform_geolocation_sdk_release(module, appContextProvider.get());
  }

  public static GeolocationModule_ProvideAPGeolocationPermissionChecker$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module, Provider<Application> appContextProvider) {
    return new GeolocationModule_ProvideAPGeolocationPermissionChecker$account_platform_geolocation_sdk_releaseFactory(module, appContextProvider);
  }

  // Can be used without a factory instance. It returns what the module built, after the same Preconditions.checkNotNullFromProvides
  // step.
  public static APGeolocationPermissionChecker provideAPGeolocationPermissionChecker$account_platform_geolocation_sdk_release(
      GeolocationModule instance, Application appContext) {
    APGeolocationPermissionChecker checker = instance.provideAPGeolocationPermissionChecker$account_platform_geolocation_sdk_release(appContext);
    // If the module returns null this throws NullPointerException, so get never hands back a null
    // checker.
    Preconditions.checkNotNullFromProvides(checker);
    return checker;
  }
}
