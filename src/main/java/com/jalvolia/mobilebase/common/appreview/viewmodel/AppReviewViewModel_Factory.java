/*
 * Builds AppReviewViewModel objects for injection. get asks the stored provider for an
 * AppReviewManager and passes it to newInstance, which calls the constructor directly. The static
 * create and newInstance let callers build the factory or the view model without holding an
 * instance.
 */
package com.jalvolia.mobilebase.common.appreview.viewmodel;

import com.jalvolia.mobilebase.common.appreview.manager.AppReviewManager;

import javax.inject.Provider;

public final class AppReviewViewModel_Factory implements Provider<AppReviewViewModel> {
  private final Provider<AppReviewManager> reviewManagerProvider;

  public AppReviewViewModel_Factory(Provider<AppReviewManager> reviewManagerProvider) {
    this.reviewManagerProvider = reviewManagerProvider;
  }

  @Override
  public AppReviewViewModel get() {
    // A manager is fetched on every get, so sharing between view models follows the scoping of
    // reviewManagerProvider.
    return newInstance(reviewManagerProvider.get());
  }

  public static AppReviewViewModel_Factory create(
      Provider<AppReviewManager> reviewManagerProvider) {
    return new AppReviewViewModel_Factory(reviewManagerProvider);
  }

  public static AppReviewViewModel newInstance(AppReviewManager reviewManager) {
    return new AppReviewViewModel(reviewManager);
  }
}
