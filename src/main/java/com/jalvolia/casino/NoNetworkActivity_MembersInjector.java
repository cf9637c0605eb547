/*
 * Sets the three injected fields of a NoNetworkActivity from stored providers. injectMembers calls
 * get() on each provider once per call. The OfflineTrackingManager and PolicyValidator values go
 * through DkNoNetworkActivity_MembersInjector's static setters, and the BrandConfigProvider value
 * goes through this class's own setter, in that order.
 */
package com.jalvolia.casino;

import com.jalvolia.mobilebase.core.bootstraper.DkNoNetworkActivity_MembersInjector;
import com.jalvolia.mobilebase.tracking.omnom.OfflineTrackingManager;
import com.jalvolia.tracking.util.PolicyValidator;
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NoNetworkActivity_MembersInjector implements MembersInjector<NoNetworkActivity> {
  private final Provider<OfflineTrackingManager> trackingManagerProvider;

  private final Provider<PolicyValidator> policyValidatorProvider;

  /**
   * Despite its name this is a Provider; the activity field of the same name receives the
   * BrandConfigProvider that it yields.
   */
  private final Provider<BrandConfigProvider> brandConfigProvider;

  /**
   * Stores the providers without null checks, so a null one fails only when injectMembers calls
   * get() on it.
   */
  public NoNetworkActivity_MembersInjector(
      Provider<OfflineTrackingManager> trackingManagerProvider,
      Provider<PolicyValidator> policyValidatorProvider,
      Provider<BrandConfigProvider> brandConfigProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
    this.policyValidatorProvider = policyValidatorProvider;
    this.brandConfigProvider = brandConfigProvider;
  }

  public static MembersInjector<NoNetworkActivity> create(
      Provider<OfflineTrackingManager> trackingManagerProvider,
      Provider<PolicyValidator> policyValidatorProvider,
      Provider<BrandConfigProvider> brandConfigProvider) {
    return new NoNetworkActivity_MembersInjector(trackingManagerProvider, policyValidatorProvider, brandConfigProvider);
  }

  /**
   * Each call asks the providers anew, so a second injection into the same activity replaces all
   * three fields.
   */
  @Override
  public void injectMembers(NoNetworkActivity instance) {
    DkNoNetworkActivity_MembersInjector.injectTrackingManager(instance, trackingManagerProvider.get());
    DkNoNetworkActivity_MembersInjector.injectPolicyValidator(instance, policyValidatorProvider.get());
    NoNetworkActivity_MembersInjector.injectBrandConfigProvider(instance, brandConfigProvider.get());
  }

  /**
   * Assigns directly, so NoNetworkActivity's brandConfigProvider field must stay visible within
   * this package.
   */
  public static void injectBrandConfigProvider(NoNetworkActivity instance,
      BrandConfigProvider brandConfigProvider) {
    instance.brandConfigProvider = brandConfigProvider;
  }
}
