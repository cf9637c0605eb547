/*
 * Supplies PromotionsManager instances by resolving three inputs from providers at get() time and
 * passing them to the module method in this order: auth events, site experience, promo store. The
 * StateFlow objects are handed over as flows, so PromotionsManager receives streams it can
 * observe, not a snapshot of the current auth event or site experience. A non-null check on the
 * result makes a null from the module fail at this point.
 */
package com.jalvolia.marketingplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.app.SiteExperience;
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent;
import com.jalvolia.marketingplatformsdk.promotion.PromoStore;
import com.jalvolia.marketingplatformsdk.promotions.PromotionsManager;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Builds PromotionsManager from the module using two StateFlow values and a PromoStore. The module
 * field is not null-checked, so a null module fails only when get() runs.
 */
public final class MarketingPlatformModule_PromotionsManagerFactory implements Provider<PromotionsManager> {
  private final MarketingPlatformModule module;

  /**
   * The wildcard type accepts a StateFlow of any MPAuthEvent subtype, matching the parameter of
   * the module method.
   */
  private final Provider<StateFlow<? extends MPAuthEvent>> authEventFlowProvider;

  private final Provider<StateFlow<SiteExperience>> siteExperienceFlowProvider;

  private final Provider<PromoStore> promoStoreProvider;

  public MarketingPlatformModule_PromotionsManagerFactory(MarketingPlatformModule module,
      Provider<StateFlow<? extends MPAuthEvent>> authEventFlowProvider,
      Provider<StateFlow<SiteExperience>> siteExperienceFlowProvider,
      Provider<PromoStore> promoStoreProvider) {
    this.module = module;
    this.authEventFlowProvider = authEventFlowProvider;
    this.siteExperienceFlowProvider = siteExperienceFlowProvider;
    this.promoStoreProvider = promoStoreProvider;
  }

  @Override
  public PromotionsManager get() {
    // Java evaluates the three provider calls left to right, so a provider that throws stops the
    // later ones from running.
    return promotionsManager(module, authEventFlowProvider.get(), siteExperienceFlowProvider.get(), promoStoreProvider.get());
  }

  public static MarketingPlatformModule_PromotionsManagerFactory create(
      MarketingPlatformModule module,
      Provider<StateFlow<? extends MPAuthEvent>> authEventFlowProvider,
      Provider<StateFlow<SiteExperience>> siteExperienceFlowProvider,
      Provider<PromoStore> promoStoreProvider) {
    return new MarketingPlatformModule_PromotionsManagerFactory(module, authEventFlowProvider, siteExperienceFlowProvider, promoStoreProvider);
  }

  public static PromotionsManager promotionsManager(MarketingPlatformModule instance,
      StateFlow<? extends MPAuthEvent> authEventFlow, StateFlow<SiteExperience> siteExperienceFlow,
      PromoStore promoStore) {
    PromotionsManager manager = instance.promotionsManager(authEventFlow, siteExperienceFlow, promoStore);
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
