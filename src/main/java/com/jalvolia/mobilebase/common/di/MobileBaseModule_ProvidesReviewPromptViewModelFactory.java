/*
 * Supplies the AppReviewViewModel binding from an AppReviewManager. get resolves the manager
 * through its provider and passes it to providesReviewPromptViewModel. That method builds the view
 * model through MobileBaseModule.INSTANCE and rejects null.
 */
package com.jalvolia.mobilebase.common.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.common.appreview.manager.AppReviewManager;
import com.jalvolia.mobilebase.common.appreview.viewmodel.AppReviewViewModel;

import javax.inject.Provider;

public final class MobileBaseModule_ProvidesReviewPromptViewModelFactory implements Provider<AppReviewViewModel> {
  private final Provider<AppReviewManager> reviewPromptManagerProvider;

  public MobileBaseModule_ProvidesReviewPromptViewModelFactory(
      Provider<AppReviewManager> reviewPromptManagerProvider) {
    this.reviewPromptManagerProvider = reviewPromptManagerProvider;
  }

  @Override
  public AppReviewViewModel get() {
    // The manager is fetched from the provider on every call; whether successive view models share
    // one manager depends on how that provider is bound, not on this factory.
    return providesReviewPromptViewModel(reviewPromptManagerProvider.get());
  }

  public static MobileBaseModule_ProvidesReviewPromptViewModelFactory create(
      Provider<AppReviewManager> reviewPromptManagerProvider) {
    return new MobileBaseModule_ProvidesReviewPromptViewModelFactory(reviewPromptManagerProvider);
  }

  public static AppReviewViewModel providesReviewPromptViewModel(
      AppReviewManager reviewPromptManager) {
    AppReviewViewModel appReviewViewModel = MobileBaseModule.INSTANCE.providesReviewPromptViewModel(reviewPromptManager);
    Preconditions.checkNotNullFromProvides(appReviewViewModel);
    return appReviewViewModel;
  }
}
