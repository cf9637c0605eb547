/*
 * Builds the object graph for the inline promotion feature on top of an SdkComponent and hands out
 * PromoInlineViewModel instances. The Factory checks the SdkComponent and pairs it with a fresh
 * PromoInlineModule. The component implementation then wires adapter providers that pull shared
 * services out of the SdkComponent, feeds them to the module factories, and wraps those in
 * DoubleCheck so the tracking middleware, repository and both use cases are each built once per
 * component. getViewModel assembles a new view model from those cached objects plus values read
 * straight from the SdkComponent.
 */
package com.jalvolia.marketingplatformsdk.promoinline.di;

import dagger.internal.Preconditions;

import com.jalvolia.app.AppInfo;
import com.jalvolia.app.SiteExperience;
import com.jalvolia.marketingplatformsdk.blitz.Blitz;
import com.jalvolia.marketingplatformsdk.core.networking.GenerateProductBaseUrl;
import com.jalvolia.marketingplatformsdk.di.SdkComponent;
import com.jalvolia.marketingplatformsdk.promoinline.domain.repository.InlinePromotionRepository;
import com.jalvolia.marketingplatformsdk.promoinline.domain.usecase.GetPromotionForInlineUseCase;
import com.jalvolia.marketingplatformsdk.promoinline.domain.usecase.PromoInlineOptInUseCase;
import com.jalvolia.marketingplatformsdk.promoinline.middleware.PromoInlineTrackingMiddleware;
import com.jalvolia.marketingplatformsdk.promoinline.presentation.viewmodel.PromoInlineViewModel;
import com.jalvolia.marketingplatformsdk.promotions.PromotionsManager;
import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

import java.util.Objects;

import dagger.internal.DoubleCheck;

import kotlinx.coroutines.flow.StateFlow;

public final class  DaggerPromoInlineComponent {
  private DaggerPromoInlineComponent() {
  }

  /**
   * Each call returns a new Factory, and each create call on it yields an independent component
   * with its own set of cached instances.
   */
  public static PromoInlineComponent.Factory factory() {
    return new Factory();
  }

  public static final class Factory implements PromoInlineComponent.Factory {
    private Factory() {
    }

    @Override
    public PromoInlineComponent create(SdkComponent sdkComponent) {
      // Rejects a null SdkComponent with a NullPointerException at creation, instead of later when
      // a provider first reaches into it.
      Objects.requireNonNull(sdkComponent);
      return new PromoInlineComponentImpl(new PromoInlineModule(), sdkComponent);
    }
  }

  public static final class PromoInlineComponentImpl implements PromoInlineComponent {
    private final PromoInlineComponentImpl promoInlineComponentImpl = this;

    /**
     * The five adapter fields over SdkComponent accessors re-query the SdkComponent on every get
     * and do not cache; only the DoubleCheck-wrapped fields do.
     */
    private Provider<TrackingManager> eventTrackingManagerProvider;

    private Provider<PromoInlineTrackingMiddleware> providePromoInlineTrackingMiddlewareProvider;

    private Provider<Blitz> blitzProvider;

    private Provider<AppInfo> appInfoProvider;

    private Provider<StateFlow<SiteExperience>> siteExperienceFlowProvider;

    private Provider<GenerateProductBaseUrl> generateProductBaseUrlProvider;

    /**
     * Wrapped in DoubleCheck, so both use case factories receive the same repository instance for
     * the life of this component.
     */
    private Provider<InlinePromotionRepository> providePromoInlineRepositoryProvider;

    private Provider<GetPromotionForInlineUseCase> provideGetPromotionForInlineUseCaseProvider;

    private Provider<PromoInlineOptInUseCase> providePromoInlineOptInUseCaseProvider;

    /**
     * Kept for getViewModel, which reads appInfo and promotionsManager directly rather than
     * through the provider fields.
     */
    private final SdkComponent sdkComponent;

    private PromoInlineComponentImpl(PromoInlineModule promoInlineModule,
        SdkComponent sdkComponentParam) {
      this.sdkComponent = sdkComponentParam;
      initialize(promoInlineModule, sdkComponentParam);
    }

    /**
     * Order matters because each provider must be assigned before it is passed to a factory that
     * depends on it: the tracking manager before the middleware, the four SdkComponent adapters
     * before the repository, and the repository before both use cases. Nothing is constructed
     * here; every object is created on its first get.
     */
    private void initialize(final PromoInlineModule promoInlineModule,
        final SdkComponent sdkComponentParam) {
      this.eventTrackingManagerProvider = new EventTrackingManagerProvider(sdkComponentParam);
      // DoubleCheck memoizes the first result, so every view model from this component shares one
      // middleware, and eventTrackingManager is read only at that first get.
      this.providePromoInlineTrackingMiddlewareProvider = DoubleCheck.provider(PromoInlineModule_ProvidePromoInlineTrackingMiddlewareFactory.create(promoInlineModule, eventTrackingManagerProvider));
      this.blitzProvider = new BlitzProvider(sdkComponentParam);
      this.appInfoProvider = new AppInfoProvider(sdkComponentParam);
      this.siteExperienceFlowProvider = new SiteExperienceFlowProvider(sdkComponentParam);
      this.generateProductBaseUrlProvider = new GenerateProductBaseUrlProvider(sdkComponentParam);
      this.providePromoInlineRepositoryProvider = DoubleCheck.provider(PromoInlineModule_ProvidePromoInlineRepositoryFactory.create(promoInlineModule, blitzProvider, appInfoProvider, siteExperienceFlowProvider, generateProductBaseUrlProvider));
      this.provideGetPromotionForInlineUseCaseProvider = DoubleCheck.provider(PromoInlineModule_ProvideGetPromotionForInlineUseCaseFactory.create(promoInlineModule, providePromoInlineRepositoryProvider));
      this.providePromoInlineOptInUseCaseProvider = DoubleCheck.provider(PromoInlineModule_ProvidePromoInlineOptInUseCaseFactory.create(promoInlineModule, providePromoInlineRepositoryProvider));
    }

    /**
     * Returns a new view model on each call, while the middleware, repository and use cases inside
     * it are the same cached objects every time. The first call triggers the lazy chain: getting
     * the get-promotion use case builds the repository, and the opt-in use case then reuses it.
     */
    @Override
    public PromoInlineViewModel getViewModel() {
      AppInfo appInfo = sdkComponent.appInfo();
      // A null from the SdkComponent throws a NullPointerException here, so a missing dependency
      // surfaces before the view model is built.
      Preconditions.checkNotNullFromComponent(appInfo);
      PromoInlineTrackingMiddleware trackingMiddleware = providePromoInlineTrackingMiddlewareProvider.get();
      GetPromotionForInlineUseCase getPromotionForInlineUseCase = provideGetPromotionForInlineUseCaseProvider.get();
      PromoInlineOptInUseCase promoInlineOptInUseCase = providePromoInlineOptInUseCaseProvider.get();
      PromotionsManager promotionsManager = sdkComponent.promotionsManager();
      Preconditions.checkNotNullFromComponent(promotionsManager);
      return new PromoInlineViewModel(appInfo, trackingMiddleware, getPromotionForInlineUseCase, promoInlineOptInUseCase, promotionsManager);
    }

    /**
     * The adapter classes below share one pattern: forward to a single SdkComponent accessor and
     * reject a null result with checkNotNullFromComponent, on every get call.
     */
    public static final class EventTrackingManagerProvider implements Provider<TrackingManager> {
      private final SdkComponent sdkComponent;

      public EventTrackingManagerProvider(SdkComponent sdkComponent) {
        this.sdkComponent = sdkComponent;
      }

      @Override
      public TrackingManager get() {
        TrackingManager trackingManager = sdkComponent.eventTrackingManager();
        Preconditions.checkNotNullFromComponent(trackingManager);
        return trackingManager;
      }
    }

    public static final class BlitzProvider implements Provider<Blitz> {
      private final SdkComponent sdkComponent;

      public BlitzProvider(SdkComponent sdkComponent) {
        this.sdkComponent = sdkComponent;
      }

      @Override
      public Blitz get() {
        Blitz blitz = sdkComponent.blitz();
        Preconditions.checkNotNullFromComponent(blitz);
        return blitz;
      }
    }

    public static final class AppInfoProvider implements Provider<AppInfo> {
      private final SdkComponent sdkComponent;

      public AppInfoProvider(SdkComponent sdkComponent) {
        this.sdkComponent = sdkComponent;
      }

      @Override
      public AppInfo get() {
        AppInfo appInfo = sdkComponent.appInfo();
        Preconditions.checkNotNullFromComponent(appInfo);
        return appInfo;
      }
    }

    public static final class SiteExperienceFlowProvider implements Provider<StateFlow<SiteExperience>> {
      private final SdkComponent sdkComponent;

      public SiteExperienceFlowProvider(SdkComponent sdkComponent) {
        this.sdkComponent = sdkComponent;
      }

      @Override
      public StateFlow<SiteExperience> get() {
        StateFlow<SiteExperience> siteExperienceFlow = sdkComponent.siteExperienceFlow();
        Preconditions.checkNotNullFromComponent(siteExperienceFlow);
        return siteExperienceFlow;
      }
    }

    public static final class GenerateProductBaseUrlProvider implements Provider<GenerateProductBaseUrl> {
      private final SdkComponent sdkComponent;

      public GenerateProductBaseUrlProvider(SdkComponent sdkComponent) {
        this.sdkComponent = sdkComponent;
      }

      @Override
      public GenerateProductBaseUrl get() {
        GenerateProductBaseUrl generateProductBaseUrl = sdkComponent.generateProductBaseUrl();
        Preconditions.checkNotNullFromComponent(generateProductBaseUrl);
        return generateProductBaseUrl;
      }
    }
  }
}
