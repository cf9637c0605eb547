/*
 * Supplies an APGeolocationSDKConfiguration by asking GeolocationModule for its default
 * configuration, with no other inputs. get forwards to the static method, which throws
 * NullPointerException if the module returns null.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationSDKConfiguration;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class GeolocationModule_ProvideDefaultSDKConfigurationFactory implements Provider<APGeolocationSDKConfiguration> {
  private final GeolocationModule module;

  public GeolocationModule_ProvideDefaultSDKConfigurationFactory(GeolocationModule module) {
    this.module = module;
  }

  @Override
  public APGeolocationSDKConfiguration get() {
    // Every get asks the module again, because this factory caches no configuration.
    return provideDefaultSDKConfiguration(module);
  }

  public static GeolocationModule_ProvideDefaultSDKConfigurationFactory create(
      GeolocationModule module) {
    return new GeolocationModule_ProvideDefaultSDKConfigurationFactory(module);
  }

  public static APGeolocationSDKConfiguration provideDefaultSDKConfiguration(
      GeolocationModule instance) {
    APGeolocationSDKConfiguration configuration = instance.provideDefaultSDKConfiguration();
    // Keeps a null configuration from ever reaching consumers of this type.
    Preconditions.checkNotNullFromProvides(configuration);
    return configuration;
  }
}
