/*
 * Builds the DkNetworking client from a Gson instance, a CookieJar, an AppConfigManager, seven
 * BaseDomain values and a TrackingProvider. The factory holds eleven providers, and get() resolves
 * each one in field order. It passes the results to the static providesNetworking, which delegates
 * to NetworkingModule.INSTANCE and null-checks the result. The seven BaseDomain providers share
 * one type and are told apart only by position, so the constructor, create, providesNetworking and
 * the module call must all keep the same order. Nothing is cached, so each get() resolves all
 * eleven inputs again.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.tracking.util.TrackingProvider;
import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.CookieJar;

public final class NetworkingModule_ProvidesNetworkingFactory implements Provider {
  private final Provider<Gson> gsonProvider;

  private final Provider<CookieJar> cookieJarProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  /**
   * This is the first of seven BaseDomain providers that share one type. The field name is the
   * only thing tying each one to its role, and the compiler cannot catch two of them being
   * swapped.
   */
  private final Provider<BaseDomain> casinoBaseDomainProvider;

  private final Provider<BaseDomain> sportsbookBaseDomainProvider;

  private final Provider<BaseDomain> secureBaseDomainProvider;

  private final Provider<BaseDomain> apiBaseDomainProvider;

  private final Provider<BaseDomain> mvcBaseDomainProvider;

  private final Provider<BaseDomain> promotionsOptInBaseDomainProvider;

  private final Provider<BaseDomain> gamificationBaseDomainProvider;

  /**
   * Holds a provider of TrackingProvider. get() on it yields the TrackingProvider object, which is
   * passed to the module as the last argument.
   */
  private final Provider<TrackingProvider> trackingProvider;

  public NetworkingModule_ProvidesNetworkingFactory(final Provider<Gson> gsonProvider,
      final Provider<CookieJar> cookieJarProvider,
      final Provider<AppConfigManager> appConfigManagerProvider,
      final Provider<BaseDomain> casinoBaseDomainProvider,
      final Provider<BaseDomain> sportsbookBaseDomainProvider,
      final Provider<BaseDomain> secureBaseDomainProvider,
      final Provider<BaseDomain> apiBaseDomainProvider,
      final Provider<BaseDomain> mvcBaseDomainProvider,
      final Provider<BaseDomain> promotionsOptInBaseDomainProvider,
      final Provider<BaseDomain> gamificationBaseDomainProvider,
      final Provider<TrackingProvider> trackingProvider) {
    this.gsonProvider = gsonProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.casinoBaseDomainProvider = casinoBaseDomainProvider;
    this.sportsbookBaseDomainProvider = sportsbookBaseDomainProvider;
    this.secureBaseDomainProvider = secureBaseDomainProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
    this.mvcBaseDomainProvider = mvcBaseDomainProvider;
    this.promotionsOptInBaseDomainProvider = promotionsOptInBaseDomainProvider;
    this.gamificationBaseDomainProvider = gamificationBaseDomainProvider;
    this.trackingProvider = trackingProvider;
  }

  /**
   * Argument order here must match the constructor's exactly. For example, passing the api domain
   * provider in the sportsbook slot would still compile, and the module would receive the api
   * domain as its sportsbook domain.
   */
  public static NetworkingModule_ProvidesNetworkingFactory create(
      final Provider<Gson> gsonProvider, final Provider<CookieJar> cookieJarProvider,
      final Provider<AppConfigManager> appConfigManagerProvider,
      final Provider<BaseDomain> casinoBaseDomainProvider,
      final Provider<BaseDomain> sportsbookBaseDomainProvider,
      final Provider<BaseDomain> secureBaseDomainProvider,
      final Provider<BaseDomain> apiBaseDomainProvider,
      final Provider<BaseDomain> mvcBaseDomainProvider,
      final Provider<BaseDomain> promotionsOptInBaseDomainProvider,
      final Provider<BaseDomain> gamificationBaseDomainProvider,
      final Provider<TrackingProvider> trackingProvider) {
    return new NetworkingModule_ProvidesNetworkingFactory(gsonProvider, cookieJarProvider, appConfigManagerProvider, casinoBaseDomainProvider, sportsbookBaseDomainProvider, secureBaseDomainProvider, apiBaseDomainProvider, mvcBaseDomainProvider, promotionsOptInBaseDomainProvider, gamificationBaseDomainProvider, trackingProvider);
  }

  /**
   * Static form for already-resolved arguments. The parameter order matches the field order, and
   * the module's result is checked by Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static DkNetworking providesNetworking(final Gson gson, final CookieJar cookieJar,
      final AppConfigManager appConfigManager, final BaseDomain casinoBaseDomain,
      final BaseDomain sportsbookBaseDomain, final BaseDomain secureBaseDomain,
      final BaseDomain apiBaseDomain, final BaseDomain mvcBaseDomain,
      final BaseDomain promotionsOptInBaseDomain, final BaseDomain gamificationBaseDomain,
      final TrackingProvider trackingProvider) {
    DkNetworking networking = NetworkingModule.INSTANCE.providesNetworking(gson, cookieJar, appConfigManager, casinoBaseDomain, sportsbookBaseDomain, secureBaseDomain, apiBaseDomain, mvcBaseDomain, promotionsOptInBaseDomain, gamificationBaseDomain, trackingProvider);
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // get() never hands out a null client.
    Preconditions.checkNotNullFromProvides(networking);
    return networking;
  }

  @Override
  public DkNetworking get() {
    // Arguments are evaluated left to right, so gsonProvider is resolved first and
    // trackingProvider last. A provider that throws stops the chain, and the module is never
    // reached.
    return providesNetworking(gsonProvider.get(), cookieJarProvider.get(), appConfigManagerProvider.get(), casinoBaseDomainProvider.get(), sportsbookBaseDomainProvider.get(), secureBaseDomainProvider.get(), apiBaseDomainProvider.get(), mvcBaseDomainProvider.get(), promotionsOptInBaseDomainProvider.get(), gamificationBaseDomainProvider.get(), trackingProvider.get());
  }
}
