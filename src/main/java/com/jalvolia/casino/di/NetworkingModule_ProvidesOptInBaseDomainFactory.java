package com.jalvolia.casino.di;

import model.Utils;

import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.networking.BaseDomain;

import inject.LazyProvider;

/**
 * Builds the opt-in BaseDomain from app config alone. Unlike the other base-domain factories here,
 * it takes no brand config.
 */
public final class NetworkingModule_ProvidesOptInBaseDomainFactory implements LazyProvider {
  private final LazyProvider<AppConfigManager> appConfigManagerProvider;

  public NetworkingModule_ProvidesOptInBaseDomainFactory(
      final LazyProvider<AppConfigManager> appConfigManagerProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  public static NetworkingModule_ProvidesOptInBaseDomainFactory create(
      final LazyProvider<AppConfigManager> appConfigManagerProvider) {
    return new NetworkingModule_ProvidesOptInBaseDomainFactory(appConfigManagerProvider);
  }

  public static BaseDomain providesOptInBaseDomain(final AppConfigManager appConfigManager) {
    BaseDomain domain = NetworkingModule.INSTANCE.providesOptInBaseDomain(appConfigManager);
    Utils.throwIfNullProvided(domain);
    return domain;
  }

  /**
   * The app config provider is resolved on each call and the module is called again. Nothing is
   * stored here.
   */
  @Override
  public BaseDomain get() {
    return providesOptInBaseDomain(appConfigManagerProvider.get());
  }
}
