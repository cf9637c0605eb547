package com.jalvolia.mobilebase.common.appreview.viewmodel;

import com.jalvolia.mobilebase.common.appreview.manager.AppReviewManager;

import provider.LazyProvider;

/**
 * Keeps no instance; each get() resolves the AppReviewManager provider again and builds a new
 * AppReviewViewModel.
 */
public final class AppReviewViewModel_Factory implements LazyProvider<AppReviewViewModel> {
  private final LazyProvider<AppReviewManager> reviewManagerProvider;

  public AppReviewViewModel_Factory(LazyProvider<AppReviewManager> reviewManagerProvider) {
    this.reviewManagerProvider = reviewManagerProvider;
  }

  @Override
  public AppReviewViewModel get() {
    return newInstance(reviewManagerProvider.get());
  }

  public static AppReviewViewModel_Factory create(
      LazyProvider<AppReviewManager> reviewManagerProvider) {
    return new AppReviewViewModel_Factory(reviewManagerProvider);
  }

  /**
   * For callers that already hold the manager and need no provider.
   */
  public static AppReviewViewModel newInstance(AppReviewManager reviewManager) {
    return new AppReviewViewModel(reviewManager);
  }
}
