/*
 * Fills the two dependency fields of a DkNoNetworkActivity, an offline tracking manager and a
 * policy validator, through Dagger's MembersInjector contract. injectMembers calls get() on each
 * stored provider and assigns the result directly to the activity's field via the static inject
 * methods.
 */
package com.jalvolia.mobilebase.core.bootstraper;

import com.jalvolia.mobilebase.tracking.omnom.OfflineTrackingManager;
import com.jalvolia.tracking.util.PolicyValidator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DkNoNetworkActivity_MembersInjector implements MembersInjector<DkNoNetworkActivity> {
    private final Provider<PolicyValidator> policyValidatorProvider;
    /**
     * Named trackingManagerProvider but typed for OfflineTrackingManager; its value goes into the
     * activity's trackingManager field.
     */
    private final Provider<OfflineTrackingManager> trackingManagerProvider;

    public DkNoNetworkActivity_MembersInjector(Provider<OfflineTrackingManager> trackingManagerProvider, Provider<PolicyValidator> policyValidatorProvider) {
        this.trackingManagerProvider = trackingManagerProvider;
        this.policyValidatorProvider = policyValidatorProvider;
    }

    public static MembersInjector<DkNoNetworkActivity> create(Provider<OfflineTrackingManager> trackingManagerProvider, Provider<PolicyValidator> policyValidatorProvider) {
        return new DkNoNetworkActivity_MembersInjector(trackingManagerProvider, policyValidatorProvider);
    }

    public static void injectPolicyValidator(DkNoNetworkActivity activity, PolicyValidator policyValidator) {
        activity.policyValidator = policyValidator;
    }

    public static void injectTrackingManager(DkNoNetworkActivity activity, OfflineTrackingManager trackingManager) {
        activity.trackingManager = trackingManager;
    }

    /**
     * The tracking manager is resolved and assigned before the policy validator, so a failing
     * validator provider leaves only trackingManager set.
     */
    public void injectMembers(DkNoNetworkActivity activity) {
        injectTrackingManager(activity, this.trackingManagerProvider.get());
        injectPolicyValidator(activity, this.policyValidatorProvider.get());
    }
}
