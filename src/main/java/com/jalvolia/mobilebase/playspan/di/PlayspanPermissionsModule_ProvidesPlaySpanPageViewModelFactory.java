/*
 * Supplies PlaySpanPageViewModel instances: each get() resolves a PlayspanManager from its
 * provider and passes it with the module to the static helper, which calls the module's
 * providesPlaySpanPageViewModel and rejects a null result.
 */
package com.jalvolia.mobilebase.playspan.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatformplayspansdk.PlayspanManager;
import com.jalvolia.mobilebase.playspan.viewmodel.PlaySpanPageViewModel;

import javax.inject.Provider;

public final class PlayspanPermissionsModule_ProvidesPlaySpanPageViewModelFactory implements Provider<PlaySpanPageViewModel> {
  private final PlayspanPermissionsModule module;

  private final Provider<PlayspanManager> playSpanManagerProvider;

  public PlayspanPermissionsModule_ProvidesPlaySpanPageViewModelFactory(
      PlayspanPermissionsModule module, Provider<PlayspanManager> playSpanManagerProvider) {
    this.module = module;
    this.playSpanManagerProvider = playSpanManagerProvider;
  }

  @Override
  public PlaySpanPageViewModel get() {
    // The PlayspanManager is requested anew on each call and no view model is cached, so sharing
    // depends only on the provider's scoping.
    return providesPlaySpanPageViewModel(module, playSpanManagerProvider.get());
  }

  public static PlayspanPermissionsModule_ProvidesPlaySpanPageViewModelFactory create(
      PlayspanPermissionsModule module, Provider<PlayspanManager> playSpanManagerProvider) {
    return new PlayspanPermissionsModule_ProvidesPlaySpanPageViewModelFactory(module, playSpanManagerProvider);
  }

  public static PlaySpanPageViewModel providesPlaySpanPageViewModel(
      PlayspanPermissionsModule instance, PlayspanManager playSpanManager) {
    PlaySpanPageViewModel model = instance.providesPlaySpanPageViewModel(playSpanManager);
    // Throws NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(model);
    return model;
  }
}
