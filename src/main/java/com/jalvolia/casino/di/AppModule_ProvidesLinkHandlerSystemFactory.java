/*
 * Supplies a LinkHandlerSystem that AppModule.INSTANCE.providesLinkHandlerSystem builds from six
 * dependencies: an AttributionsService, a Context, an AuthenticationManager, a
 * TrackingCoordinator, an AppReviewManager and a BrandConfigProvider. The constructor only stores
 * the six providers, and nothing is resolved until get(). get() fetches all six and forwards them
 * to the static providesLinkHandlerSystem. That static method is also the entry point for callers
 * that already hold the instances, and it throws NullPointerException when the module returns
 * null.
 */
package com.jalvolia.casino.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;
import com.jalvolia.mobilebase.common.appreview.manager.AppReviewManager;
import com.jalvolia.mobilebase.navigation.linkHandling.LinkHandlerSystem;
import com.jalvolia.mobilebase.navigation.network.service.AttributionsService;
import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider;

import javax.inject.Provider;

public final class AppModule_ProvidesLinkHandlerSystemFactory implements Provider {
  private final Provider<AttributionsService> attributionsServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<AppReviewManager> appReviewManagerProvider;

  private final Provider<BrandConfigProvider> brandConfigProvider;

  /**
   * Stores the providers without checking them. A null provider shows up only as a
   * NullPointerException on the first get().
   */
  public AppModule_ProvidesLinkHandlerSystemFactory(
      Provider<AttributionsService> attributionsServiceProvider,
      Provider<Context> contextProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<AppReviewManager> appReviewManagerProvider,
      Provider<BrandConfigProvider> brandConfigProvider) {
    this.attributionsServiceProvider = attributionsServiceProvider;
    this.contextProvider = contextProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.appReviewManagerProvider = appReviewManagerProvider;
    this.brandConfigProvider = brandConfigProvider;
  }

  @Override
  public LinkHandlerSystem get() {
    // Arguments are resolved left to right on every call, from the attributions service first to
    // the brand config last. If any of them throws, the module is never reached.
    return providesLinkHandlerSystem(attributionsServiceProvider.get(), contextProvider.get(), authenticationManagerProvider.get(), trackingCoordinatorProvider.get(), appReviewManagerProvider.get(), brandConfigProvider.get());
  }

  public static AppModule_ProvidesLinkHandlerSystemFactory create(
      Provider<AttributionsService> attributionsServiceProvider,
      Provider<Context> contextProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<AppReviewManager> appReviewManagerProvider,
      Provider<BrandConfigProvider> brandConfigProvider) {
    return new AppModule_ProvidesLinkHandlerSystemFactory(attributionsServiceProvider, contextProvider, authenticationManagerProvider, trackingCoordinatorProvider, appReviewManagerProvider, brandConfigProvider);
  }

  /**
   * Static path for callers already holding the instances; the module result is routed through
   * Preconditions.checkNotNullFromProvides.
   */
  public static LinkHandlerSystem providesLinkHandlerSystem(
      AttributionsService attributionsService, Context context,
      AuthenticationManager authenticationManager, TrackingCoordinator trackingCoordinator,
      AppReviewManager appReviewManager, BrandConfigProvider brandConfigProvider) {
    // The module's result is not cached here, so each call may yield a distinct LinkHandlerSystem
    // unless the module itself reuses one.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesLinkHandlerSystem(attributionsService, context, authenticationManager, trackingCoordinator, appReviewManager, brandConfigProvider));
  }
}
