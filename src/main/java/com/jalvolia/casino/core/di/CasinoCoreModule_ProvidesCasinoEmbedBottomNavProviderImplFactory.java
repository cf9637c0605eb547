/*
 * Provides the CasinoEmbedBottomNavProviderImpl made by CasinoCoreModule.INSTANCE, which needs no
 * inputs. With no dependencies to hold, the factory is stateless, and create() hands out one
 * shared instance from InstanceHolder.
 */
package com.jalvolia.casino.core.di;

import dagger.internal.Preconditions;

import com.jalvolia.xit.gaming.casino.core.provider.CasinoEmbedBottomNavProviderImpl;

import javax.inject.Provider;

public final class CasinoCoreModule_ProvidesCasinoEmbedBottomNavProviderImplFactory implements Provider<CasinoEmbedBottomNavProviderImpl> {
  @Override
  public CasinoEmbedBottomNavProviderImpl get() {
    return providesCasinoEmbedBottomNavProviderImpl();
  }

  public static CasinoCoreModule_ProvidesCasinoEmbedBottomNavProviderImplFactory create(
      ) {
    // No new factory is allocated here; every caller gets the same stateless instance.
    return InstanceHolder.instance();
  }

  public static CasinoEmbedBottomNavProviderImpl providesCasinoEmbedBottomNavProviderImpl(
      ) {
    CasinoEmbedBottomNavProviderImpl impl = CasinoCoreModule.INSTANCE.providesCasinoEmbedBottomNavProviderImpl();
    // Throws a NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(impl);
    return impl;
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first used, so the factory is built only once per class
     * loader.
     */
    private static final CasinoCoreModule_ProvidesCasinoEmbedBottomNavProviderImplFactory INSTANCE = new CasinoCoreModule_ProvidesCasinoEmbedBottomNavProviderImplFactory();

    public static CasinoCoreModule_ProvidesCasinoEmbedBottomNavProviderImplFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
