package com.jalvolia.mobilebase.playspan.di;

import model.Utils;

import com.jalvolia.accountplatformplayspansdk.PlayspanManager;
import com.jalvolia.mobilebase.playspan.viewmodel.PlaySpanPageViewModel;

import inject.LazyProvider;

/**
 * Supplies a PlaySpanPageViewModel built by the module from a PlayspanManager.
 */
public final class PlayspanPermissionsModule_ProvidesPlaySpanPageViewModelFactory implements LazyProvider<PlaySpanPageViewModel> {
  private final PlayspanPermissionsModule module;

  private final LazyProvider<PlayspanManager> playSpanManagerProvider;

  public PlayspanPermissionsModule_ProvidesPlaySpanPageViewModelFactory(
      PlayspanPermissionsModule module, LazyProvider<PlayspanManager> playSpanManagerProvider) {
    this.module = module;
    this.playSpanManagerProvider = playSpanManagerProvider;
  }

  @Override
  public PlaySpanPageViewModel get() {
    // The manager is resolved again on each call. The module decides whether the view model it
    // returns is new or shared.
    return providesPlaySpanPageViewModel(module, playSpanManagerProvider.get());
  }

  public static PlayspanPermissionsModule_ProvidesPlaySpanPageViewModelFactory create(
      PlayspanPermissionsModule module, LazyProvider<PlayspanManager> playSpanManagerProvider) {
    return new PlayspanPermissionsModule_ProvidesPlaySpanPageViewModelFactory(module, playSpanManagerProvider);
  }

  public static PlaySpanPageViewModel providesPlaySpanPageViewModel(
      PlayspanPermissionsModule instance, PlayspanManager playSpanManager) {
    // The module's result goes through the null check before it is returned.
    PlaySpanPageViewModel model = instance.providesPlaySpanPageViewModel(playSpanManager);
    Utils.checkNotNullFromProvides(model);
    return model;
  }
}
