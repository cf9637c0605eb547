/*
 * Supplies the shared PromoManagerOrchestration by asking SdkModule.INSTANCE for it on every
 * request. It needs no dependencies, so one stateless factory instance is reused through the
 * nested holder class.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.common.utils.PromoManagerOrchestration;

import javax.inject.Provider;

public final class SdkModule_ProvidesCasinoPromoManagerFactory implements Provider<PromoManagerOrchestration> {
  /**
   * Returns the single holder instance instead of allocating a new one, since the factory keeps no
   * state.
   */
  public static SdkModule_ProvidesCasinoPromoManagerFactory create() {
    return InstanceHolder.getInstance();
  }

  public static PromoManagerOrchestration providesCasinoPromoManager() {
    PromoManagerOrchestration orchestration = SdkModule.INSTANCE.providesCasinoPromoManager();
    // Throws a NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(orchestration);
    return orchestration;
  }

  @Override
  public PromoManagerOrchestration get() {
    return providesCasinoPromoManager();
  }

  public static final class InstanceHolder {
    private static final SdkModule_ProvidesCasinoPromoManagerFactory INSTANCE = new SdkModule_ProvidesCasinoPromoManagerFactory();

    public static SdkModule_ProvidesCasinoPromoManagerFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
