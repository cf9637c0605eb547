/*
 * Supplies the opt-in BaseDomain from an AppConfigManager alone, unlike the casino and
 * gamification domains, which also take an IBrandConfig. get() resolves the single provider and
 * passes the value to the static providesOptInBaseDomain, which calls NetworkingModule.INSTANCE
 * and null-checks the result. Each get() repeats this, and no result is kept between calls.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.networking.BaseDomain;

import javax.inject.Provider;

public final class NetworkingModule_ProvidesOptInBaseDomainFactory implements Provider {
  private final Provider<AppConfigManager> appConfigManagerProvider;

  public NetworkingModule_ProvidesOptInBaseDomainFactory(
      final Provider<AppConfigManager> appConfigManagerProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
  }

  public static NetworkingModule_ProvidesOptInBaseDomainFactory create(
      final Provider<AppConfigManager> appConfigManagerProvider) {
    return new NetworkingModule_ProvidesOptInBaseDomainFactory(appConfigManagerProvider);
  }

  public static BaseDomain providesOptInBaseDomain(final AppConfigManager appConfigManager) {
    BaseDomain domain = NetworkingModule.INSTANCE.providesOptInBaseDomain(appConfigManager);
    Preconditions.checkNotNullFromProvides(domain);
    return domain;
  }

  @Override
  public BaseDomain get() {
    return providesOptInBaseDomain(appConfigManagerProvider.get());
  }
}
