/*
 * Supplies DefaultAPGeolocationTrumpRepository objects that wrap an APGeolocationAPIService. get
 * resolves the service from the stored provider on each call and passes it to newInstance. The
 * factory keeps no repository, so each get builds a new one, while whether the service is shared
 * is up to the provider.
 */
package com.jalvolia.accountplatform.geolocation.sdk.networking;

import javax.inject.Provider;

public final class DefaultAPGeolocationTrumpRepository_Factory implements Provider<DefaultAPGeolocationTrumpRepository> {
  private final Provider<APGeolocationAPIService> geolocationApiProvider;

  public DefaultAPGeolocationTrumpRepository_Factory(
      Provider<APGeolocationAPIService> geolocationApiProvider) {
    this.geolocationApiProvider = geolocationApiProvider;
  }

  @Override
  public DefaultAPGeolocationTrumpRepository get() {
    return newInstance(geolocationApiProvider.get());
  }

  public static DefaultAPGeolocationTrumpRepository_Factory create(
      Provider<APGeolocationAPIService> geolocationApiProvider) {
    return new DefaultAPGeolocationTrumpRepository_Factory(geolocationApiProvider);
  }

  /**
   * Direct path for a caller that already holds the API service.
   */
  public static DefaultAPGeolocationTrumpRepository newInstance(
      APGeolocationAPIService geolocationApi) {
    return new DefaultAPGeolocationTrumpRepository(geolocationApi);
  }
}
