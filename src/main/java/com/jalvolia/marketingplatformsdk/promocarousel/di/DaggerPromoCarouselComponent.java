/*
 * Wires the promo-carousel dependency graph on top of an SdkComponent and exposes one entry point
 * that builds PromoCarouselViewModel. Factory.create checks the SdkComponent and builds a
 * component with a fresh PromoCarouselModule. Its constructor then runs initialize(), which chains
 * module factories in dependency order. The repository, both use cases, the error-handling use
 * case and both middlewares are wrapped in DoubleCheck, so each is built at most once per
 * component and shared. The SDK-backed values (app info, blitz, tracking, base-URL generator,
 * site-experience flow, promotions manager) are read from SdkComponent whenever their providers
 * are queried.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.di;

import dagger.internal.Preconditions;

import com.jalvolia.app.AppInfo;
import com.jalvolia.app.SiteExperience;
import com.jalvolia.marketingplatformsdk.blitz.Blitz;
import com.jalvolia.marketingplatformsdk.core.networking.GenerateProductBaseUrl;
import com.jalvolia.marketingplatformsdk.di.SdkComponent;
import com.jalvolia.marketingplatformsdk.promocarousel.domain.repository.PromoCarouselRepository;
import com.jalvolia.marketingplatformsdk.promocarousel.domain.usecase.GetPromotionsForCarouselUseCase;
import com.jalvolia.marketingplatformsdk.promocarousel.domain.usecase.PromoCarouselOptInUseCase;
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.viewmodel.PromoCarouselViewModel;
import com.jalvolia.marketingplatformsdk.promocarousel.redux.PromoCarouselCoreMiddleware;
import com.jalvolia.marketingplatformsdk.promocarousel.redux.PromoCarouselTrackingMiddleware;
import com.jalvolia.marketingplatformsdk.promotions.PromotionsManager;
import com.jalvolia.marketingplatformsdk.promotions.domain.usecase.PromotionErrorHandlingUseCase;
import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Only static members: factory() is the way to obtain a component.
 */
public final class DaggerPromoCarouselComponent {

    public static final class PromoCarouselComponentImpl implements PromoCarouselComponent {

        private final PromoCarouselComponentImpl promoCarouselComponentImpl = this;

        /**
         * All Provider fields are assigned in initialize() rather than at declaration. A field
         * read before initialize() has run is still null.
         */
        private Provider<AppInfo> appInfoProvider;

        private Provider<Blitz> blitzProvider;

        private Provider<GenerateProductBaseUrl> generateProductBaseUrlProvider;

        /**
         * DoubleCheck-wrapped, so every getViewModel call on one component receives the same core
         * middleware.
         */
        private Provider<PromoCarouselCoreMiddleware> providePromoCarouselCoreMiddlewareProvider;

        private Provider<TrackingManager> eventTrackingManagerProvider;

        private Provider<GetPromotionsForCarouselUseCase> provideGetPromotionsForCarouselUseCaseProvider;

        private Provider<PromoCarouselOptInUseCase> providePromoCarouselOptInUseCaseProvider;

        /**
         * Used by both the get-promotions and the opt-in use-case factories. Because it is
         * DoubleCheck-wrapped, both use cases receive the same repository instance.
         */
        private Provider<PromoCarouselRepository> providePromoCarouselRepositoryProvider;

        private Provider<PromoCarouselTrackingMiddleware> providePromoCarouselTrackingMiddlewareProvider;

        private Provider<StateFlow<SiteExperience>> siteExperienceFlowProvider;

        private Provider<PromotionErrorHandlingUseCase> providePromoCarouselErrorHandlingUseCaseProvider;

        private Provider<PromotionsManager> promotionsManagerProvider;

        /**
         * Kept for getViewModel, which reads appInfo and promotionsManager from it directly.
         */
        private final SdkComponent sdkComponent;

        /**
         * Reads AppInfo from sdkComponent on every get() instead of keeping it, and passes the
         * result through Preconditions.checkNotNullFromComponent before returning it. The SDK-backed providers
         * below follow the same pattern.
         */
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

        /**
         * Passed only to the repository factory. Since the repository is cached, this path reads
         * blitz from the SDK once per component.
         */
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

        /**
         * Passed only to the tracking-middleware factory, which is DoubleCheck-wrapped.
         */
        public static final class EventTrackingManagerProvider implements Provider<TrackingManager> {

            private final SdkComponent sdkComponent;

            public EventTrackingManagerProvider(SdkComponent sdkComponent) {
                this.sdkComponent = sdkComponent;
            }

            @Override
            public TrackingManager get() {
                TrackingManager eventTrackingManager = sdkComponent.eventTrackingManager();
                Preconditions.checkNotNullFromComponent(eventTrackingManager);
                return eventTrackingManager;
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

        /**
         * Passed only to the get-promotions use-case factory.
         */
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

        /**
         * Feeds the core-middleware factory only; getViewModel calls
         * sdkComponent.promotionsManager() itself instead of going through this provider.
         */
        public static final class PromotionsManagerProvider implements Provider<PromotionsManager> {
            private final SdkComponent sdkComponent;

            public PromotionsManagerProvider(SdkComponent sdkComponent) {
                this.sdkComponent = sdkComponent;
            }

            @Override
            public PromotionsManager get() {
                PromotionsManager promotionsManager = sdkComponent.promotionsManager();
                Preconditions.checkNotNullFromComponent(promotionsManager);
                return promotionsManager;
            }
        }

        /**
         * Each create() call captures the current value of the provider fields it is given. A
         * provider must therefore be assigned before any factory that depends on it is created, or
         * the factory keeps a null.
         */
        private void initialize(PromoCarouselModule promoCarouselModule,
                                SdkComponent sdkComponent) {

            // The tracking-manager provider is assigned inside the argument list so that the field
            // is set and passed in one step.
            this.providePromoCarouselTrackingMiddlewareProvider = DoubleCheck.provider(
                    PromoCarouselModule_ProvidePromoCarouselTrackingMiddlewareFactory.create(
                            promoCarouselModule,
                            this.eventTrackingManagerProvider = new EventTrackingManagerProvider(
                                    sdkComponent)
                    )
            );
            this.blitzProvider = new BlitzProvider(sdkComponent);
            this.appInfoProvider = new AppInfoProvider(sdkComponent);
            this.generateProductBaseUrlProvider = new GenerateProductBaseUrlProvider(sdkComponent);
            // Must be assigned before the repository factory below, which takes this provider.
            this.providePromoCarouselErrorHandlingUseCaseProvider = DoubleCheck.provider(
                    PromoCarouselModule_ProvidePromoCarouselErrorHandlingUseCaseFactory.create(
                            promoCarouselModule)
            );
            // Depends on the four providers assigned just above. Moving this block above any of
            // them would pass a null provider into the factory.
            this.providePromoCarouselRepositoryProvider = DoubleCheck.provider(
                    PromoCarouselModule_ProvidePromoCarouselRepositoryFactory.create(
                            promoCarouselModule,
                            this.blitzProvider,
                            this.appInfoProvider,
                            this.generateProductBaseUrlProvider,
                            this.providePromoCarouselErrorHandlingUseCaseProvider
                    )
            );
            this.siteExperienceFlowProvider = new SiteExperienceFlowProvider(sdkComponent);
            // For example, the first call to the core middleware's get() reaches this provider,
            // which builds the repository once. The opt-in use case then receives that same cached
            // repository.
            this.provideGetPromotionsForCarouselUseCaseProvider = DoubleCheck.provider(
                    PromoCarouselModule_ProvideGetPromotionsForCarouselUseCaseFactory.create(
                            promoCarouselModule,
                            this.providePromoCarouselRepositoryProvider,
                            this.siteExperienceFlowProvider
                    )
            );
            // Takes the same DoubleCheck repository provider as the use case above, which is why
            // the two share one repository.
            this.providePromoCarouselOptInUseCaseProvider = DoubleCheck.provider(
                    PromoCarouselModule_ProvidePromoCarouselOptInUseCaseFactory.create(
                            promoCarouselModule,
                            this.providePromoCarouselRepositoryProvider
                    )
            );
            this.promotionsManagerProvider = new PromotionsManagerProvider(sdkComponent);
            // Built last because it takes both use-case providers and the promotions-manager
            // provider, all assigned above.
            this.providePromoCarouselCoreMiddlewareProvider = DoubleCheck.provider(
                    PromoCarouselModule_ProvidePromoCarouselCoreMiddlewareFactory.create(
                            promoCarouselModule,
                            this.provideGetPromotionsForCarouselUseCaseProvider,
                            this.providePromoCarouselOptInUseCaseProvider,
                            this.promotionsManagerProvider
                    )
            );
        }

        /**
         * Builds a new view model on every call, with the cached middlewares and freshly read
         * appInfo and promotionsManager.
         */
        @Override
        public PromoCarouselViewModel getViewModel() {

            // Checked first, so a null appInfo throws NullPointerException before either
            // middleware is built.
            AppInfo appInfo = sdkComponent.appInfo();
            Preconditions.checkNotNullFromComponent(appInfo);

            // Both middlewares come from the DoubleCheck-wrapped providers built in
            // initialize().
            PromoCarouselTrackingMiddleware trackingMiddleware = this.providePromoCarouselTrackingMiddlewareProvider.get();
            // On the first call this triggers the whole chain: use cases, then repository, then
            // the blitz, appInfo, base-URL and error-handling providers.
            PromoCarouselCoreMiddleware coreMiddleware = providePromoCarouselCoreMiddlewareProvider.get();
            PromotionsManager promotionsManager = sdkComponent.promotionsManager();
            Preconditions.checkNotNullFromComponent(promotionsManager);

            return new PromoCarouselViewModel(
                    appInfo,
                    trackingMiddleware,
                    coreMiddleware,
                    promotionsManager
            );
        }

        /**
         * The SdkComponent is stored before initialize() runs. initialize() uses its parameter,
         * while getViewModel later uses the field.
         */
        private PromoCarouselComponentImpl(PromoCarouselModule promoCarouselModule,
                                           SdkComponent sdkComponent) {
            this.sdkComponent = sdkComponent;
            initialize(promoCarouselModule, sdkComponent);
        }
    }

    private DaggerPromoCarouselComponent() {
    }

    /**
     * Factory holds no state, so a new one per call behaves the same as a shared one.
     */
    public static PromoCarouselComponent.Factory factory() {
        return new Factory();
    }

    public static final class Factory implements PromoCarouselComponent.Factory {
        @Override
        public PromoCarouselComponent create(SdkComponent sdkComponent) {
            // Rejects a null SdkComponent up front, before any provider is wired.
            if (sdkComponent == null) {
                throw new NullPointerException();
            }
            // Each component gets its own module and so its own DoubleCheck caches: two components
            // never share a repository or middleware.
            return new PromoCarouselComponentImpl(new PromoCarouselModule(), sdkComponent);
        }

        private Factory() {
        }
    }
}
