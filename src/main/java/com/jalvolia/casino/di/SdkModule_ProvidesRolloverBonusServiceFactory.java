/*
 * Supplies a RolloverBonusService, the type the rollover bonus repository factory takes as one of
 * its inputs. On each get() call it resolves a DkNetworking client and an API BaseDomain from two
 * providers and hands them to SdkModule.INSTANCE, and the result is null-checked before return.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.jalvolia.xit.gaming.casino.networking.api.service.RolloverBonusService;

import javax.inject.Provider;

public final class SdkModule_ProvidesRolloverBonusServiceFactory implements Provider<RolloverBonusService> {
  private final Provider<DkNetworking> clientProvider;

  private final Provider<BaseDomain> apiBaseDomainProvider;

  /**
   * Keeps both providers unresolved until get(), so constructing the factory performs no lookups.
   */
  public SdkModule_ProvidesRolloverBonusServiceFactory(
      Provider<DkNetworking> clientProvider,
      Provider<BaseDomain> apiBaseDomainProvider) {
    this.clientProvider = clientProvider;
    this.apiBaseDomainProvider = apiBaseDomainProvider;
  }

  public static SdkModule_ProvidesRolloverBonusServiceFactory create(
      Provider<DkNetworking> clientProvider,
      Provider<BaseDomain> apiBaseDomainProvider) {
    return new SdkModule_ProvidesRolloverBonusServiceFactory(clientProvider, apiBaseDomainProvider);
  }

  public static RolloverBonusService providesRolloverBonusService(DkNetworking client,
      BaseDomain apiBaseDomain) {
    // Throws a NullPointerException if the module returned null, so get() never hands back null.
    RolloverBonusService instance = SdkModule.INSTANCE.providesRolloverBonusService(client, apiBaseDomain);
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  @Override
  public RolloverBonusService get() {
    // Both providers are resolved again on every call, client first.
    return providesRolloverBonusService(clientProvider.get(), apiBaseDomainProvider.get());
  }
}
