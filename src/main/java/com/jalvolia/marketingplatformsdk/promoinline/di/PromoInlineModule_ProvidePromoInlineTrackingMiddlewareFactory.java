/*
 * Supplies PromoInlineTrackingMiddleware by passing a TrackingManager, resolved from the given
 * provider, to the module and null-checking the result. In the component this factory is
 * DoubleCheck-wrapped, so one middleware exists per component and the TrackingManager is read from
 * the SdkComponent only at that first get.
 */
package com.jalvolia.marketingplatformsdk.promoinline.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformsdk.promoinline.middleware.PromoInlineTrackingMiddleware;
import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

public final class PromoInlineModule_ProvidePromoInlineTrackingMiddlewareFactory implements Provider<PromoInlineTrackingMiddleware> {
  private final PromoInlineModule module;

  private final Provider<TrackingManager> trackingManagerProvider;

  public PromoInlineModule_ProvidePromoInlineTrackingMiddlewareFactory(PromoInlineModule module,
      Provider<TrackingManager> trackingManagerProvider) {
    this.module = module;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public PromoInlineTrackingMiddleware get() {
    // The TrackingManager is resolved anew on each call, so used without a caching wrapper this
    // builds a new middleware every time.
    return providePromoInlineTrackingMiddleware(module, trackingManagerProvider.get());
  }

  /**
   * Only stores its arguments; the tracking manager is not resolved until get.
   */
  public static PromoInlineModule_ProvidePromoInlineTrackingMiddlewareFactory create(
      PromoInlineModule module, Provider<TrackingManager> trackingManagerProvider) {
    return new PromoInlineModule_ProvidePromoInlineTrackingMiddlewareFactory(module, trackingManagerProvider);
  }

  /**
   * Static form for callers holding a TrackingManager. The module's result goes through Preconditions.checkNotNullFromProvides
   * before it is returned.
   */
  public static PromoInlineTrackingMiddleware providePromoInlineTrackingMiddleware(
      PromoInlineModule instance, TrackingManager trackingManager) {
    PromoInlineTrackingMiddleware middleware = instance.providePromoInlineTrackingMiddleware(trackingManager);
    Preconditions.checkNotNullFromProvides(middleware);
    return middleware;
  }
}
