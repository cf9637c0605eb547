package com.jalvolia.mobilebase.common.di;

import model.Utils;

import com.jalvolia.mobilebase.common.appreview.manager.AppReviewManager;
import com.jalvolia.mobilebase.common.appreview.viewmodel.AppReviewViewModel;

import provider.LazyProvider;

/**
 * Supplies an AppReviewViewModel that takes an AppReviewManager. Each get() resolves the manager
 * provider again and builds a new view model through the module.
 */
public final class MobileBaseModule_ProvidesReviewPromptViewModelFactory implements LazyProvider<AppReviewViewModel> {
  private final LazyProvider<AppReviewManager> reviewPromptManagerProvider;

  public MobileBaseModule_ProvidesReviewPromptViewModelFactory(
      LazyProvider<AppReviewManager> reviewPromptManagerProvider) {
    this.reviewPromptManagerProvider = reviewPromptManagerProvider;
  }

  @Override
  public AppReviewViewModel get() {
    return providesReviewPromptViewModel(reviewPromptManagerProvider.get());
  }

  public static MobileBaseModule_ProvidesReviewPromptViewModelFactory create(
      LazyProvider<AppReviewManager> reviewPromptManagerProvider) {
    return new MobileBaseModule_ProvidesReviewPromptViewModelFactory(reviewPromptManagerProvider);
  }

  public static AppReviewViewModel providesReviewPromptViewModel(
      AppReviewManager reviewPromptManager) {
    AppReviewViewModel appReviewViewModel = MobileBaseModule.INSTANCE.providesReviewPromptViewModel(reviewPromptManager);
    // The null check sits between the module call and the return.
    Utils.throwIfNullProvided(appReviewViewModel);
    return appReviewViewModel;
  }
}
