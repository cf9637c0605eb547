package com.jalvolia.accountplatform.geolocation.sdk.networking;

import inject.LazyProvider;

/**
 * Supplies the repository that wraps APGeolocationAPIService. The service is obtained only when
 * get() is called.
 */
public final class DefaultAPGeolocationTrumpRepository_Factory implements LazyProvider<DefaultAPGeolocationTrumpRepository> {
  private final LazyProvider<APGeolocationAPIService> geolocationApiProvider;

  public DefaultAPGeolocationTrumpRepository_Factory(
      LazyProvider<APGeolocationAPIService> geolocationApiProvider) {
    this.geolocationApiProvider = geolocationApiProvider;
  }

  @Override
  public DefaultAPGeolocationTrumpRepository get() {
    return newInstance(geolocationApiProvider.get());
  }

  public static DefaultAPGeolocationTrumpRepository_Factory create(
      LazyProvider<APGeolocationAPIService> geolocationApiProvider) {
    return new DefaultAPGeolocationTrumpRepository_Factory(geolocationApiProvider);
  }

  public static DefaultAPGeolocationTrumpRepository newInstance(
      APGeolocationAPIService geolocationApi) {
    // newInstance lets a caller pass an already built service and skip the provider entirely.
    return new DefaultAPGeolocationTrumpRepository(geolocationApi);
  }
}
