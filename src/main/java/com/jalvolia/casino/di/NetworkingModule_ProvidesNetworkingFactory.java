package com.jalvolia.casino.di;

import model.Utils;

import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.tracking.util.TrackingProvider;
import com.google.gson.Gson;

import inject.LazyProvider;

import http.CookieJar;

/**
 * Assembles DkNetworking from eleven providers, seven of them BaseDomain. Those seven share one
 * type, so if two are swapped in the constructor, create or get(), the code still compiles and
 * silently wires the wrong domain.
 */
public final class NetworkingModule_ProvidesNetworkingFactory implements LazyProvider {
  private final LazyProvider<Gson> gsonProvider;

  private final LazyProvider<CookieJar> cookieJarProvider;

  private final LazyProvider<AppConfigManager> appConfigManagerProvider;

  /**
   * The BaseDomain providers keep one fixed order everywhere in this class: casino, sportsbook,
   * secure, api, mvc, promotions opt-in, gamification.
   */
  private final LazyProvider<BaseDomain> casinoBaseDomainProvider;

  private final LazyProvider<BaseDomain> sportsbookBaseDomainProvider;

  private final LazyProvider<BaseDomain> secureBaseDomainProvider;

  private final LazyProvider<BaseDomain> apiBaseDomainProvider;

  private final LazyProvider<BaseDomain> mvcBaseDomainProvider;

  private final LazyProvider<BaseDomain> promotionsOptInBaseDomainProvider;

  private final LazyProvider<BaseDomain> gamificationBaseDomainProvider;

  private final LazyProvider<TrackingProvider> trackingProvider;

  public NetworkingModule_ProvidesNetworkingFactory(final LazyProvider<Gson> gsonProvider,
      final LazyProvider<CookieJar> cookieJarProvider,
      final LazyProvider<AppConfigManager> appConfigManagerProvider,
      final LazyProvider<BaseDomain> casinoBaseDomainProvider,
      final LazyProvider<BaseDomain> sportsbookBaseDomainProvider,
      final LazyProvider<BaseDomain> secureBaseDomainProvider,
      final LazyProvider<BaseDomain> apiBaseDomainProvider,
      final LazyProvider<BaseDomain> mvcBaseDomainProvider,
      final LazyProvider<BaseDomain> promotionsOptInBaseDomainProvider,
      final LazyProvider<BaseDomain> gamificationBaseDomainProvider,
      final LazyProvider<TrackingProvider> trackingProvider) {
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

  public static NetworkingModule_ProvidesNetworkingFactory create(
      final LazyProvider<Gson> gsonProvider, final LazyProvider<CookieJar> cookieJarProvider,
      final LazyProvider<AppConfigManager> appConfigManagerProvider,
      final LazyProvider<BaseDomain> casinoBaseDomainProvider,
      final LazyProvider<BaseDomain> sportsbookBaseDomainProvider,
      final LazyProvider<BaseDomain> secureBaseDomainProvider,
      final LazyProvider<BaseDomain> apiBaseDomainProvider,
      final LazyProvider<BaseDomain> mvcBaseDomainProvider,
      final LazyProvider<BaseDomain> promotionsOptInBaseDomainProvider,
      final LazyProvider<BaseDomain> gamificationBaseDomainProvider,
      final LazyProvider<TrackingProvider> trackingProvider) {
    // This is a positional pass-through. When a domain is added or moved, change it together with
    // the constructor, the static method and get().
    return new NetworkingModule_ProvidesNetworkingFactory(gsonProvider, cookieJarProvider, appConfigManagerProvider, casinoBaseDomainProvider, sportsbookBaseDomainProvider, secureBaseDomainProvider, apiBaseDomainProvider, mvcBaseDomainProvider, promotionsOptInBaseDomainProvider, gamificationBaseDomainProvider, trackingProvider);
  }

  /**
   * Static form for already-resolved arguments. The parameter order matches the field order, and
   * the module's result is checked by Utils.throwIfNullProvided before it is returned.
   */
  public static DkNetworking providesNetworking(final Gson gson, final CookieJar cookieJar,
      final AppConfigManager appConfigManager, final BaseDomain casinoBaseDomain,
      final BaseDomain sportsbookBaseDomain, final BaseDomain secureBaseDomain,
      final BaseDomain apiBaseDomain, final BaseDomain mvcBaseDomain,
      final BaseDomain promotionsOptInBaseDomain, final BaseDomain gamificationBaseDomain,
      final TrackingProvider trackingProvider) {
    DkNetworking networking = NetworkingModule.INSTANCE.providesNetworking(gson, cookieJar, appConfigManager, casinoBaseDomain, sportsbookBaseDomain, secureBaseDomain, apiBaseDomain, mvcBaseDomain, promotionsOptInBaseDomain, gamificationBaseDomain, trackingProvider);
    Utils.throwIfNullProvided(networking);
    return networking;
  }

  /**
   * Every call resolves all eleven providers from left to right and then calls the module again.
   * No DkNetworking is cached in this class.
   */
  @Override
  public DkNetworking get() {
    return providesNetworking(gsonProvider.get(), cookieJarProvider.get(), appConfigManagerProvider.get(), casinoBaseDomainProvider.get(), sportsbookBaseDomainProvider.get(), secureBaseDomainProvider.get(), apiBaseDomainProvider.get(), mvcBaseDomainProvider.get(), promotionsOptInBaseDomainProvider.get(), gamificationBaseDomainProvider.get(), trackingProvider.get());
  }
}
