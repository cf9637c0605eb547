package com.jalvolia.accountplatform.geolocation.sdk.di;

import model.o_2;

import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationSDKConfiguration;

import fe.a_2;

/**
 * Supplies APGeolocationSDKConfiguration from the module with no inputs. The data store and local
 * cache middleware factories take a configuration through their providers.
 */
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class GeolocationModule_ProvideDefaultSDKConfigurationFactory implements a_2<APGeolocationSDKConfiguration> {
  private final GeolocationModule module;

  public GeolocationModule_ProvideDefaultSDKConfigurationFactory(GeolocationModule module) {
    this.module = module;
  }

  @Override
  public APGeolocationSDKConfiguration get() {
    return provideDefaultSDKConfiguration(module);
  }

  public static GeolocationModule_ProvideDefaultSDKConfigurationFactory create(
      GeolocationModule module) {
    return new GeolocationModule_ProvideDefaultSDKConfigurationFactory(module);
  }

  // Unlike its neighbours, this method name has no release suffix. It matches the module method it
  // calls.
  public static APGeolocationSDKConfiguration provideDefaultSDKConfiguration(
      GeolocationModule instance) {
    APGeolocationSDKConfiguration configuration = instance.provideDefaultSDKConfiguration();
    o_2.f(configuration);
    return configuration;
  }
}
