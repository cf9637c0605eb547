/*
 * Builds PromoInlineViewModel instances by taking one value from each of five
 * javax.inject.Provider fields and passing them, in a fixed order, to the view model's
 * constructor. The constructor and the static create method only store the providers, and nothing
 * is resolved until get() is called. newInstance is the one place the constructor is invoked, so
 * get() and any caller that already holds the dependencies use the same argument order.
 */
package com.jalvolia.marketingplatformsdk.promoinline.presentation.viewmodel;

import com.jalvolia.app.AppInfo;
import com.jalvolia.marketingplatformsdk.promoinline.domain.usecase.GetPromotionForInlineUseCase;
import com.jalvolia.marketingplatformsdk.promoinline.domain.usecase.PromoInlineOptInUseCase;
import com.jalvolia.marketingplatformsdk.promoinline.middleware.PromoInlineTrackingMiddleware;
import com.jalvolia.marketingplatformsdk.promotions.PromotionsManager;

import javax.inject.Provider;

public final class PromoInlineViewModel_Factory implements Provider<PromoInlineViewModel> {
  private final Provider<AppInfo> appInfoProvider;

  private final Provider<PromoInlineTrackingMiddleware> promoInlineTrackingMiddlewareProvider;

  private final Provider<GetPromotionForInlineUseCase> getPromotionForInlineUseCaseProvider;

  private final Provider<PromoInlineOptInUseCase> promoInlineOptInUseCaseProvider;

  private final Provider<PromotionsManager> promotionsManagerProvider;

  public PromoInlineViewModel_Factory(Provider<AppInfo> appInfoProvider,
      Provider<PromoInlineTrackingMiddleware> promoInlineTrackingMiddlewareProvider,
      Provider<GetPromotionForInlineUseCase> getPromotionForInlineUseCaseProvider,
      Provider<PromoInlineOptInUseCase> promoInlineOptInUseCaseProvider,
      Provider<PromotionsManager> promotionsManagerProvider) {
    this.appInfoProvider = appInfoProvider;
    this.promoInlineTrackingMiddlewareProvider = promoInlineTrackingMiddlewareProvider;
    this.getPromotionForInlineUseCaseProvider = getPromotionForInlineUseCaseProvider;
    this.promoInlineOptInUseCaseProvider = promoInlineOptInUseCaseProvider;
    this.promotionsManagerProvider = promotionsManagerProvider;
  }

  @Override
  public PromoInlineViewModel get() {
    // Each call asks every provider again and builds a fresh view model, because this class keeps
    // no cached instance. Whether dependencies are shared across view models therefore depends on
    // what the providers return. Java evaluates the arguments left to right, so appInfoProvider is
    // queried first and promotionsManagerProvider last, and if one provider throws, the later ones
    // are not called.
    return newInstance(appInfoProvider.get(), promoInlineTrackingMiddlewareProvider.get(), getPromotionForInlineUseCaseProvider.get(), promoInlineOptInUseCaseProvider.get(), promotionsManagerProvider.get());
  }

  public static PromoInlineViewModel_Factory create(Provider<AppInfo> appInfoProvider,
      Provider<PromoInlineTrackingMiddleware> promoInlineTrackingMiddlewareProvider,
      Provider<GetPromotionForInlineUseCase> getPromotionForInlineUseCaseProvider,
      Provider<PromoInlineOptInUseCase> promoInlineOptInUseCaseProvider,
      Provider<PromotionsManager> promotionsManagerProvider) {
    // create does no checks and simply forwards to the constructor, so a null provider only shows
    // up when get() dereferences it.
    return new PromoInlineViewModel_Factory(appInfoProvider, promoInlineTrackingMiddlewareProvider, getPromotionForInlineUseCaseProvider, promoInlineOptInUseCaseProvider, promotionsManagerProvider);
  }

  public static PromoInlineViewModel newInstance(AppInfo appInfo,
      PromoInlineTrackingMiddleware promoInlineTrackingMiddleware,
      GetPromotionForInlineUseCase getPromotionForInlineUseCase,
      PromoInlineOptInUseCase promoInlineOptInUseCase, PromotionsManager promotionsManager) {
    return new PromoInlineViewModel(appInfo, promoInlineTrackingMiddleware, getPromotionForInlineUseCase, promoInlineOptInUseCase, promotionsManager);
  }
}
