/*
 * Builds and wires the permissions SDK's object graph with Dagger's runtime helpers. The static
 * builder() returns a Builder that collects thirteen caller-supplied values and rejects null in
 * each setter. build() checks that every value was set and hands them all to SdkComponentImpl,
 * whose constructor runs initialize. initialize turns each value into a provider and chains the
 * module and use-case factories onto them in dependency order, wrapping many in DoubleCheck so the
 * first result is reused for that component's lifetime. The two inject methods then push those
 * providers, or the tracking manager itself, into existing PermissionsManager and
 * GenericWebViewModel objects, so the required order is set, build, inject.
 */
package com.jalvolia.accountplatformpermissionssdk.di;

import android.app.Application;

import androidx.activity.ComponentActivity;

import java.util.Objects;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatformpermissionssdk.PermissionConfiguration;
import com.jalvolia.accountplatformpermissionssdk.PermissionsManager;
import com.jalvolia.accountplatformpermissionssdk.PermissionsManager_MembersInjector;
import com.jalvolia.accountplatformpermissionssdk.core.api.ApiConfigurationManager;
import com.jalvolia.accountplatformpermissionssdk.core.api.PermissionsApiClient;
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsAppInfo;
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsAuthenticationStatus;
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsDeviceInfo;
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsEnvironment;
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.webview.GenericWebViewModel;
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.webview.GenericWebViewModel_MembersInjector;
import com.jalvolia.accountplatformpermissionssdk.domain.model.PermissionDKMobileBaseAppHost;
import com.jalvolia.accountplatformpermissionssdk.domain.repository.PermissionsRepository;
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.AccountPermissionCheckUseCase;
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.AccountPermissionCheckUseCase_Factory;
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.ActionPermissionCheckUseCase;
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.ActionPermissionCheckUseCase_Factory;
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.BuildCorrectiveActionRequestUseCase;
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.BuildCorrectiveActionRequestUseCase_Factory;
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.CheckPermissionUseCase;
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.CheckSecondaryPermissionUseCase;
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.CheckSecondaryPermissionUseCase_Factory;
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.GetJWEUseCase;
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.GetJWEUseCase_Factory;
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.PerformCorrectiveActionsUseCase;
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.VerifyPermissionsChangedUseCase;
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.VerifyPermissionsChangedUseCase_Factory;
import com.jalvolia.accountplatformpermissionssdk.managers.PermissionsCreateGamingSessionManager;
import com.jalvolia.accountplatformpermissionssdk.managers.PermissionsCreateGamingSessionManager_Factory;
import com.jalvolia.accountplatformpermissionssdk.managers.PermissionsGeolocationManager;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;
import com.jalvolia.tracking.TrackingManager;

import kotlin.Unit;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import kotlinx.coroutines.channels.Channel;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.StateFlow;

import javax.inject.Provider;

public final class DaggerSdkComponent {
    /**
     * Private, so the only way in is the static builder().
     */
    private DaggerSdkComponent() {
    }

    /**
     * Each call returns a new Builder with no shared state, and each build() creates a separate
     * SdkComponentImpl, so two components never share cached instances.
     */
    public static SdkComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Every setter has the same shape: Objects.requireNonNull throws NullPointerException at once
     * for a null argument, the value is stored, and the builder is returned for chaining. Setters
     * may be called in any order, and calling one twice keeps only the later value.
     */
    public static final class Builder implements SdkComponent.Builder {
        /**
         * Each field stays null until its setter runs; build() refuses to continue while any of
         * them is still null.
         */
        private PermissionConfiguration setPermissionConfiguration;
        private ComponentActivity setActivity;
        private Application setApplication;
        private PermissionsAppInfo setAppInfo;
        private PermissionDKMobileBaseAppHost setPermissionDKMobileBaseAppHost;
        private PermissionsDeviceInfo setDeviceInfo;
        private Function0<Unit> setOnUserInteractionListener;
        private Channel<String> setActorChannel;
        private StateFlow<? extends PermissionsAuthenticationStatus> setAuthenticationStatusFlow;
        private StateFlow<? extends PermissionsEnvironment> setEnvironment;
        private PermissionsGeolocationManager setPermissionsGeolocationManager;
        private TrackingManager setTrackingManager;
        private StateFlow<String> setSiteExperience;

        private Builder() {
        }

        @Override
        public Builder setActivity(ComponentActivity activity) {
            this.setActivity = Objects.requireNonNull(activity);
            return this;
        }

        @Override
        public Builder setActorChannel(Channel<String> actorChannel) {
            // The actor channel ends up only in PermissionsCreateGamingSessionManager, through the
            // cached provider made in initialize.
            this.setActorChannel = Objects.requireNonNull(actorChannel);
            return this;
        }

        @Override
        public Builder setApplication(Application application) {
            this.setApplication = Objects.requireNonNull(application);
            return this;
        }

        @Override
        public Builder setAuthenticationStatusFlow(StateFlow<? extends PermissionsAuthenticationStatus> authenticationStatusFlow) {
            // Stored with its wildcard type; initialize later narrows it into the
            // StateFlow<PermissionsAuthenticationStatus> that PermissionsManager receives.
            this.setAuthenticationStatusFlow = Objects.requireNonNull(authenticationStatusFlow);
            return this;
        }

        @Override
        public Builder setEnvironment(StateFlow<? extends PermissionsEnvironment> environment) {
            this.setEnvironment = Objects.requireNonNull(environment);
            return this;
        }

        @Override
        public Builder setAppInfo(PermissionsAppInfo appInfo) {
            this.setAppInfo = Objects.requireNonNull(appInfo);
            return this;
        }

        @Override
        public Builder setDeviceInfo(PermissionsDeviceInfo deviceInfo) {
            this.setDeviceInfo = Objects.requireNonNull(deviceInfo);
            return this;
        }

        @Override
        public Builder setPermissionConfiguration(PermissionConfiguration permissionConfiguration) {
            this.setPermissionConfiguration = Objects.requireNonNull(permissionConfiguration);
            return this;
        }

        @Override
        public Builder setTrackingManager(TrackingManager trackingManager) {
            this.setTrackingManager = Objects.requireNonNull(trackingManager);
            return this;
        }

        @Override
        public Builder setSiteExperience(StateFlow<String> siteExperience) {
            // The site-experience flow is used twice: it feeds the ApiConfigurationManager factory
            // and is also injected into PermissionsManager directly.
            this.setSiteExperience = Objects.requireNonNull(siteExperience);
            return this;
        }

        @Override
        public Builder setPermissionDKMobileBaseAppHost(PermissionDKMobileBaseAppHost permissionDKMobileBaseAppHost) {
            this.setPermissionDKMobileBaseAppHost = Objects.requireNonNull(permissionDKMobileBaseAppHost);
            return this;
        }

        @Override
        public Builder setPermissionsGeolocationManager(PermissionsGeolocationManager permissionsGeolocationManager) {
            this.setPermissionsGeolocationManager = Objects.requireNonNull(permissionsGeolocationManager);
            return this;
        }

        @Override
        public Builder setOnUserInteractionListener(Function0<Unit> onUserInteractionListener) {
            // The listener reaches only the PerformCorrectiveActionsUseCase factory in initialize.
            this.setOnUserInteractionListener = Objects.requireNonNull(onUserInteractionListener);
            return this;
        }

        @Override
        public SdkComponent build(){
            // Each checkBuilderRequirement throws IllegalStateException naming the class when its
            // value is null, and the checks stop at the first failure in this order. The
            // environment, site-experience and authentication flows are all checked against
            // StateFlow.class, so the message alone does not say which of those setters was
            // skipped. For example, a missing site experience and a missing authentication flow
            // produce the same message.
            Preconditions.checkBuilderRequirement(this.setApplication, Application.class);
            Preconditions.checkBuilderRequirement(this.setActivity, ComponentActivity.class);
            Preconditions.checkBuilderRequirement(this.setEnvironment, StateFlow.class);
            Preconditions.checkBuilderRequirement(this.setSiteExperience, StateFlow.class);
            Preconditions.checkBuilderRequirement(this.setAppInfo, PermissionsAppInfo.class);
            Preconditions.checkBuilderRequirement(this.setDeviceInfo, PermissionsDeviceInfo.class);
            Preconditions.checkBuilderRequirement(this.setPermissionConfiguration, PermissionConfiguration.class);
            Preconditions.checkBuilderRequirement(this.setTrackingManager, TrackingManager.class);
            Preconditions.checkBuilderRequirement(this.setAuthenticationStatusFlow, StateFlow.class);
            Preconditions.checkBuilderRequirement(this.setPermissionDKMobileBaseAppHost, PermissionDKMobileBaseAppHost.class);
            Preconditions.checkBuilderRequirement(this.setActorChannel, Channel.class);
            Preconditions.checkBuilderRequirement(this.setPermissionsGeolocationManager, PermissionsGeolocationManager.class);
            Preconditions.checkBuilderRequirement(this.setOnUserInteractionListener, Function0.class);
            // Arguments are positional and must follow the SdkComponentImpl constructor's
            // parameter order, which differs from the order in which the fields are declared.
            return new SdkComponentImpl(setApplication, setActivity, setEnvironment, setSiteExperience, setAppInfo, setDeviceInfo, setPermissionConfiguration, setTrackingManager, setAuthenticationStatusFlow, setPermissionDKMobileBaseAppHost, setActorChannel, setPermissionsGeolocationManager, setOnUserInteractionListener);
        }
    }

    /**
     * Holds one provider per binding. The provider fields are assigned once, in initialize, and
     * never reassigned afterwards. The providers wrapped in DoubleCheck cache per instance of this
     * class, so each built component has its own set of shared objects.
     */
    public static final class SdkComponentImpl implements SdkComponent {
        private final SdkComponentImpl sdkComponentImpl = this;

        /**
         * Kept as a plain field, separate from its provider, because GenericWebViewModel injection
         * passes the object itself rather than a Provider.
         */
        private final TrackingManager setTrackingManager;

        /**
         * Null until initialize assigns it; like the other provider fields below, it must not be
         * read before the constructor finishes.
         */
        private Provider<DkMobileBaseCookieJar> provideCookieJarProvider;

        private Provider<ApiConfigurationManager> provideApiConfigurationManagerProvider;

        private Provider<PermissionsApiClient> providePermissionsApiClientProvider;

        private Provider<GetJWEUseCase> getJWEUseCaseProvider;

        private Provider<PermissionConfiguration> setPermissionConfigurationProvider;

        private Provider<CheckPermissionUseCase> provideCheckPermissionUseCaseProvider;

        private Provider<ComponentActivity> setActivityProvider;

        private Provider<Channel<String>> setActorChannelProvider;

        private Provider<PermissionsCreateGamingSessionManager> permissionsCreateGamingSessionManagerProvider;

        private Provider<PermissionsGeolocationManager> setPermissionsGeolocationManagerProvider;

        private Provider<TrackingManager> setTrackingManagerProvider;

        private Provider<BuildCorrectiveActionRequestUseCase> buildCorrectiveActionRequestUseCaseProvider;

        private Provider<Application> setApplicationProvider;

        private Provider<PermissionDKMobileBaseAppHost> setPermissionDKMobileBaseAppHostProvider;

        private Provider<Function0<Unit>> setOnUserInteractionListenerProvider;

        private Provider<PerformCorrectiveActionsUseCase> providePerformCorrectiveActionsUseCaseProvider;

        private Provider<AccountPermissionCheckUseCase> accountPermissionCheckUseCaseProvider;

        private Provider<PermissionsAppInfo> setAppInfoProvider;

        private Provider<PermissionsDeviceInfo> setDeviceInfoProvider;

        private Provider<StateFlow<String>> setSiteExperienceProvider;

        private Provider<StateFlow<? extends PermissionsEnvironment>> setEnvironmentProvider;

        /**
         * Uncached provider; both PermissionsManager and BuildCorrectiveActionRequestUseCase are
         * given this same provider object.
         */
        private Provider<PermissionsRepository> providePermissionsRepositoryProvider;

        private Provider<ActionPermissionCheckUseCase> actionPermissionCheckUseCaseProvider;

        private Provider<CheckSecondaryPermissionUseCase> checkSecondaryPermissionUseCaseProvider;

        private Provider<StateFlow<? extends PermissionsAuthenticationStatus>> setAuthenticationStatusFlowProvider;

        /**
         * The narrowed authentication flow; this is the only form of that flow handed to
         * PermissionsManager.
         */
        private Provider<StateFlow<PermissionsAuthenticationStatus>> providesAuthFlowFromBindingProvider;

        private Provider<VerifyPermissionsChangedUseCase> verifyPermissionsChangedUseCaseProvider;

        /**
         * Private and reachable only through Builder.build(), which has already checked that no
         * argument is null.
         */
        private SdkComponentImpl(Application setApplication,
                              ComponentActivity setActivity,
                              StateFlow<? extends PermissionsEnvironment> setEnvironment,
                              StateFlow<String> setSiteExperience,
                              PermissionsAppInfo setAppInfo,
                              PermissionsDeviceInfo setDeviceInfo,
                              PermissionConfiguration setPermissionConfiguration,
                              TrackingManager setTrackingManager,
                              StateFlow<? extends PermissionsAuthenticationStatus> setAuthenticationStatusFlow,
                              PermissionDKMobileBaseAppHost setPermissionDKMobileBaseAppHost,
                              Channel<String> setActorChannel,
                              PermissionsGeolocationManager setPermissionsGeolocationManager,
                              Function0<Unit> setOnUserInteractionListener) {

            // initialize wraps the same object in setTrackingManagerProvider, so the web view
            // model and the use cases see one tracking manager.
            this.setTrackingManager = setTrackingManager;

            initialize(setApplication, setActivity, setEnvironment, setSiteExperience, setAppInfo, setDeviceInfo, setPermissionConfiguration, setTrackingManager, setAuthenticationStatusFlow, setPermissionDKMobileBaseAppHost, setActorChannel, setPermissionsGeolocationManager, setOnUserInteractionListener);
        }

        /**
         * Order matters throughout: each factory's create receives the current value of the
         * provider fields passed to it, so a field must be assigned on an earlier line than any
         * factory that takes it. For example, creating the API client before
         * provideApiConfigurationManagerProvider is set would hand that factory null instead of a
         * provider.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final Application setApplication,
                                final ComponentActivity setActivity,
                                final StateFlow<? extends PermissionsEnvironment> setEnvironment,
                                final StateFlow<String> setSiteExperience,
                                final PermissionsAppInfo setAppInfo,
                                final PermissionsDeviceInfo setDeviceInfo,
                                final PermissionConfiguration setPermissionConfiguration,
                                final TrackingManager setTrackingManager,
                                final StateFlow<? extends PermissionsAuthenticationStatus> setAuthenticationStatusFlow,
                                final PermissionDKMobileBaseAppHost setPermissionDKMobileBaseAppHost,
                                final Channel<String> setActorChannel,
                                final PermissionsGeolocationManager setPermissionsGeolocationManager,
                                final Function0<Unit> setOnUserInteractionListener) {

            // InstanceFactory returns the wrapped object from every get(); no caching is added
            // because there is nothing to build.
            this.setActivityProvider = InstanceFactory.create(setActivity);

            this.setApplicationProvider = InstanceFactory.create(setApplication);

            this.setAppInfoProvider = InstanceFactory.create(setAppInfo);

            this.setDeviceInfoProvider = InstanceFactory.create(setDeviceInfo);

            this.setEnvironmentProvider = InstanceFactory.create(setEnvironment);

            this.setSiteExperienceProvider = InstanceFactory.create(setSiteExperience);

            // Must come after the environment and site-experience providers. The factory reads
            // both on each get(), and the DoubleCheck wrapper decides whether that happens
            // more than once.
            this.provideApiConfigurationManagerProvider = DoubleCheck.provider(PermissionsModule_ProvideApiConfigurationManagerFactory.create(setEnvironmentProvider, setSiteExperienceProvider));

            // Cached, so every consumer within this component gets one API client, built from the
            // application, app info, device info and the cached configuration manager.
            this.providePermissionsApiClientProvider = DoubleCheck.provider(PermissionsModule_ProvidePermissionsApiClientFactory.create(setApplicationProvider, setAppInfoProvider, setDeviceInfoProvider, provideApiConfigurationManagerProvider));

            // Unlike its neighbours, this provider is not wrapped in DoubleCheck. Whether
            // lookups share one repository depends on that factory alone.
            this.providePermissionsRepositoryProvider = PermissionsModule_ProvidePermissionsRepositoryFactory.create(providePermissionsApiClientProvider);

            // create() returns a shared factory, but the DoubleCheck wrapper belongs to this
            // component, so the module is asked for a cookie jar at most once per component.
            this.provideCookieJarProvider = DoubleCheck.provider(PermissionsModule_ProvideCookieJarFactory.create());

            // Not cached here, but the cookie jar provider it wraps is the cached one. This same
            // provider is passed to the check-permission, verify-permissions-changed and
            // account-permission-check factories.
            this.getJWEUseCaseProvider = GetJWEUseCase_Factory.create(provideCookieJarProvider, setEnvironmentProvider, setAppInfoProvider);

            // Cached, so getJWEUseCaseProvider is resolved for it only once, when its first get()
            // runs.
            this.provideCheckPermissionUseCaseProvider = DoubleCheck.provider(PermissionsModule_ProvideCheckPermissionUseCaseFactory.create(getJWEUseCaseProvider));

            this.setPermissionConfigurationProvider = InstanceFactory.create(setPermissionConfiguration);

            this.setActorChannelProvider = InstanceFactory.create(setActorChannel);

            // Cached, so the gaming-session manager used by BuildCorrectiveActionRequestUseCase
            // and the one injected into PermissionsManager are the same object within this
            // component.
            this.permissionsCreateGamingSessionManagerProvider = DoubleCheck.provider(PermissionsCreateGamingSessionManager_Factory.create(setActorChannelProvider));

            this.setPermissionsGeolocationManagerProvider = InstanceFactory.create(setPermissionsGeolocationManager);

            this.setTrackingManagerProvider = InstanceFactory.create(setTrackingManager);

            // Left uncached; it combines the gaming-session manager, geolocation manager, tracking
            // manager, the uncached repository provider and the configuration.
            this.buildCorrectiveActionRequestUseCaseProvider = BuildCorrectiveActionRequestUseCase_Factory.create(permissionsCreateGamingSessionManagerProvider, setPermissionsGeolocationManagerProvider, setTrackingManagerProvider, providePermissionsRepositoryProvider, setPermissionConfigurationProvider);

            // Uncached and built only from the JWE provider; it feeds
            // PerformCorrectiveActionsUseCase, whose cache keeps whichever instance it obtains.
            this.verifyPermissionsChangedUseCaseProvider = VerifyPermissionsChangedUseCase_Factory.create(getJWEUseCaseProvider);

            this.setPermissionDKMobileBaseAppHostProvider = InstanceFactory.create(setPermissionDKMobileBaseAppHost);

            this.setOnUserInteractionListenerProvider = InstanceFactory.create(setOnUserInteractionListener);

            // Cached; besides the verify use case it takes the app host, the tracking manager and
            // the user-interaction listener.
            this.providePerformCorrectiveActionsUseCaseProvider = DoubleCheck.provider(PermissionsModule_ProvidePerformCorrectiveActionsUseCaseFactory.create(verifyPermissionsChangedUseCaseProvider, setPermissionDKMobileBaseAppHostProvider, setTrackingManagerProvider, setOnUserInteractionListenerProvider));

            // Must be assigned before the next two lines, because both the action check and the
            // secondary check take this provider. Being cached, it gives them and
            // PermissionsManager one shared AccountPermissionCheckUseCase.
            this.accountPermissionCheckUseCaseProvider = DoubleCheck.provider(AccountPermissionCheckUseCase_Factory.create(setPermissionConfigurationProvider, buildCorrectiveActionRequestUseCaseProvider, providePerformCorrectiveActionsUseCaseProvider, provideCheckPermissionUseCaseProvider, getJWEUseCaseProvider, setTrackingManagerProvider));

            this.actionPermissionCheckUseCaseProvider = DoubleCheck.provider(ActionPermissionCheckUseCase_Factory.create(provideCheckPermissionUseCaseProvider, setPermissionConfigurationProvider, accountPermissionCheckUseCaseProvider, setTrackingManagerProvider));

            // Like the action check, cached and built on the shared check-permission and
            // account-check providers.
            this.checkSecondaryPermissionUseCaseProvider = DoubleCheck.provider(CheckSecondaryPermissionUseCase_Factory.create(provideCheckPermissionUseCaseProvider, accountPermissionCheckUseCaseProvider, setTrackingManagerProvider));

            this.setAuthenticationStatusFlowProvider = InstanceFactory.create(setAuthenticationStatusFlow);

            // The builder accepts a stream of a subtype of PermissionsAuthenticationStatus. The
            // module turns it into StateFlow<PermissionsAuthenticationStatus>, which is the type
            // PermissionsManager is injected with.
            this.providesAuthFlowFromBindingProvider = DoubleCheck.provider(PermissionsModule_ProvidesAuthFlowFromBindingFactory.create(setAuthenticationStatusFlowProvider));
        }

        /**
         * Fills an existing PermissionsManager and never constructs one. It hands eleven bindings
         * to the members injector as Provider objects, not resolved values, and returns the same
         * instance it was given. Cached bindings such as the account check and the gaming-session
         * manager are the same objects the other use cases here were wired with.
         */
        private PermissionsManager injectPermissionsManager2(PermissionsManager instance) {
            PermissionsManager_MembersInjector.injectActivity(instance, setActivityProvider);
            PermissionsManager_MembersInjector.injectPermissionsRepository(instance, providePermissionsRepositoryProvider);
            PermissionsManager_MembersInjector.injectActionPermissionCheckUseCase(instance, actionPermissionCheckUseCaseProvider);
            PermissionsManager_MembersInjector.injectCheckPermissionUseCase(instance, provideCheckPermissionUseCaseProvider);
            PermissionsManager_MembersInjector.injectPermissionConfiguration(instance, setPermissionConfigurationProvider);
            PermissionsManager_MembersInjector.injectAccountPermissionCheckUseCase(instance, accountPermissionCheckUseCaseProvider);
            PermissionsManager_MembersInjector.injectCheckSecondaryPermissionUseCase(instance, checkSecondaryPermissionUseCaseProvider);
            PermissionsManager_MembersInjector.injectSiteExperienceFlow(instance, setSiteExperienceProvider);
            PermissionsManager_MembersInjector.injectAuthenticationStatusFlow(instance, providesAuthFlowFromBindingProvider);
            PermissionsManager_MembersInjector.injectTrackingManager(instance, setTrackingManagerProvider);
            PermissionsManager_MembersInjector.injectPermissionsCreateGamingSessionManager(instance, permissionsCreateGamingSessionManagerProvider);
            return instance;
        }

        /**
         * Only the tracking manager is injected, and it is passed as the object itself rather than
         * as a provider.
         */
        private GenericWebViewModel injectGenericWebViewModel2(GenericWebViewModel instance) {
            GenericWebViewModel_MembersInjector.injectTrackingManager(instance, setTrackingManager);
            return instance;
        }

        @Override
        public void injectPermissionsManager(PermissionsManager permissionsManager) {
            // The return value is discarded because injection changes the given object in place.
            injectPermissionsManager2(permissionsManager);
        }

        @Override
        public void injectGenericWebViewModel(GenericWebViewModel genericWebViewModel) {
            injectGenericWebViewModel2(genericWebViewModel);
        }
    }
}
