/*
 * Sets the single DepositEventTracker field on an existing
 * SuccessfulSecureDepositBottomSheetDialogFragment. The Provider is stored at construction, and
 * injectMembers fetches one tracker from it per call. The static injectDepositEventTracker
 * performs the assignment, so it can also be used on its own with any tracker.
 */
package com.jalvolia.financialplatformsdk.deposit.fragment;

import com.jalvolia.financialplatformsdk.deposit.tracking.DepositEventTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuccessfulSecureDepositBottomSheetDialogFragment_MembersInjector implements MembersInjector<SuccessfulSecureDepositBottomSheetDialogFragment> {
  private final Provider<DepositEventTracker> depositEventTrackerProvider;

  public SuccessfulSecureDepositBottomSheetDialogFragment_MembersInjector(
      Provider<DepositEventTracker> depositEventTrackerProvider) {
    this.depositEventTrackerProvider = depositEventTrackerProvider;
  }

  public static MembersInjector<SuccessfulSecureDepositBottomSheetDialogFragment> create(
      Provider<DepositEventTracker> depositEventTrackerProvider) {
    return new SuccessfulSecureDepositBottomSheetDialogFragment_MembersInjector(depositEventTrackerProvider);
  }

  @Override
  public void injectMembers(SuccessfulSecureDepositBottomSheetDialogFragment instance) {
    // Calling injectMembers twice on the same fragment asks the Provider again and overwrites the
    // field with whatever the second call returns.
    injectDepositEventTracker(instance, depositEventTrackerProvider.get());
  }

  public static void injectDepositEventTracker(
      SuccessfulSecureDepositBottomSheetDialogFragment instance,
      DepositEventTracker depositEventTracker) {
    instance.depositEventTracker = depositEventTracker;
  }
}
