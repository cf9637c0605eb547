/*
 * Supplies a PromotionOptRepository by asking blitzProvider for a Blitz and passing it to
 * MarketingPlatformModule.promotionOptRepository. Each get() asks the provider again and calls the
 * module method again, because this class keeps no cached instance of its own.
 */
package com.jalvolia.marketingplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformsdk.blitz.Blitz;
import com.jalvolia.marketingplatformsdk.promotions.domain.repository.PromotionOptRepository;

import javax.inject.Provider;

public final class MarketingPlatformModule_PromotionOptRepositoryFactory implements Provider<PromotionOptRepository> {
  private final MarketingPlatformModule module;

  private final Provider<Blitz> blitzProvider;

  public MarketingPlatformModule_PromotionOptRepositoryFactory(MarketingPlatformModule module,
      Provider<Blitz> blitzProvider) {
    this.module = module;
    this.blitzProvider = blitzProvider;
  }

  @Override
  public PromotionOptRepository get() {
    return promotionOptRepository(module, blitzProvider.get());
  }

  public static MarketingPlatformModule_PromotionOptRepositoryFactory create(
      MarketingPlatformModule module, Provider<Blitz> blitzProvider) {
    return new MarketingPlatformModule_PromotionOptRepositoryFactory(module, blitzProvider);
  }

  public static PromotionOptRepository promotionOptRepository(MarketingPlatformModule instance,
      Blitz blitz) {
    PromotionOptRepository repository = instance.promotionOptRepository(blitz);
    // Throws if the module method returned null, so callers of get() never receive a null
    // repository.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
