/*
 * Fills six dependency fields of a DkApplication object through Dagger's MembersInjector contract.
 * The constructor or the static create factory stores one javax.inject Provider per dependency.
 * injectMembers then calls get() on each provider and passes the result to the matching static
 * inject method, which assigns it straight to the application's field. Nothing is cached here, so
 * each injectMembers call asks every provider again; whether that gives a new or a shared object
 * depends on the provider's own binding.
 */
package com.jalvolia.mobilebase.core.application;

import com.jalvolia.app.managers.datastore.SimpleDataStoreManager;
import com.jalvolia.mobilebase.common.startup.StartupEnvironment;
import com.jalvolia.mobilebase.common.utils.ForegroundExecutor;
import com.jalvolia.mobilebase.tracking.newrelic.NewRelicTrackingManager;
import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.tracking.util.PolicyValidator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Its only state is the six final providers, so one injector can fill any number of DkApplication
 * objects.
 */
public final class DkApplication_MembersInjector implements MembersInjector<DkApplication> {
    private final Provider<ForegroundExecutor> foregroundExecutorProvider;
    private final Provider<NewRelicTrackingManager> newRelicTrackingManagerProvider;
    private final Provider<PolicyValidator> policyValidatorProvider;
    private final Provider<SimpleDataStoreManager> simpleDataStoreManagerProvider;
    private final Provider<StartupEnvironment> startupEnvironmentProvider;
    private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

    /**
     * Parameter order runs from tracking coordinator to foreground executor, unlike the
     * alphabetical field order, and injectMembers resolves in this same order; each provider has a
     * distinct type, so passing them in the wrong order fails to compile.
     */
    public DkApplication_MembersInjector(Provider<TrackingCoordinator> trackingCoordinatorProvider, Provider<PolicyValidator> policyValidatorProvider, Provider<NewRelicTrackingManager> newRelicTrackingManagerProvider, Provider<StartupEnvironment> startupEnvironmentProvider, Provider<SimpleDataStoreManager> simpleDataStoreManagerProvider, Provider<ForegroundExecutor> foregroundExecutorProvider) {
        this.trackingCoordinatorProvider = trackingCoordinatorProvider;
        this.policyValidatorProvider = policyValidatorProvider;
        this.newRelicTrackingManagerProvider = newRelicTrackingManagerProvider;
        this.startupEnvironmentProvider = startupEnvironmentProvider;
        this.simpleDataStoreManagerProvider = simpleDataStoreManagerProvider;
        this.foregroundExecutorProvider = foregroundExecutorProvider;
    }

    /**
     * Same parameter order as the constructor, with no checks, so a null provider only surfaces as
     * a NullPointerException when injectMembers calls get() on it.
     */
    public static MembersInjector<DkApplication> create(Provider<TrackingCoordinator> trackingCoordinatorProvider, Provider<PolicyValidator> policyValidatorProvider, Provider<NewRelicTrackingManager> newRelicTrackingManagerProvider, Provider<StartupEnvironment> startupEnvironmentProvider, Provider<SimpleDataStoreManager> simpleDataStoreManagerProvider, Provider<ForegroundExecutor> foregroundExecutorProvider) {
        return new DkApplication_MembersInjector(trackingCoordinatorProvider, policyValidatorProvider, newRelicTrackingManagerProvider, startupEnvironmentProvider, simpleDataStoreManagerProvider, foregroundExecutorProvider);
    }

    /**
     * Each static inject method writes one field directly, so the matching DkApplication field
     * cannot be private; these methods can set a single dependency without building the injector
     * or any provider.
     */
    public static void injectForegroundExecutor(DkApplication application, ForegroundExecutor foregroundExecutor) {
        application.foregroundExecutor = foregroundExecutor;
    }

    public static void injectNewRelicTrackingManager(DkApplication application, NewRelicTrackingManager newRelicTrackingManager) {
        application.newRelicTrackingManager = newRelicTrackingManager;
    }

    public static void injectPolicyValidator(DkApplication application, PolicyValidator policyValidator) {
        application.policyValidator = policyValidator;
    }

    public static void injectSimpleDataStoreManager(DkApplication application, SimpleDataStoreManager simpleDataStoreManager) {
        application.simpleDataStoreManager = simpleDataStoreManager;
    }

    public static void injectStartupEnvironment(DkApplication application, StartupEnvironment startupEnvironment) {
        application.startupEnvironment = startupEnvironment;
    }

    public static void injectTrackingCoordinator(DkApplication application, TrackingCoordinator trackingCoordinator) {
        application.trackingCoordinator = trackingCoordinator;
    }

    /**
     * Each provider's get() is evaluated before its assignment, so with a null application the
     * tracking coordinator provider is queried and then the first assignment throws
     * NullPointerException, leaving the other five providers untouched.
     */
    public void injectMembers(DkApplication application) {
        injectTrackingCoordinator(application, this.trackingCoordinatorProvider.get());
        injectPolicyValidator(application, this.policyValidatorProvider.get());
        injectNewRelicTrackingManager(application, this.newRelicTrackingManagerProvider.get());
        injectStartupEnvironment(application, this.startupEnvironmentProvider.get());
        injectSimpleDataStoreManager(application, this.simpleDataStoreManagerProvider.get());
        injectForegroundExecutor(application, this.foregroundExecutorProvider.get());
    }
}
