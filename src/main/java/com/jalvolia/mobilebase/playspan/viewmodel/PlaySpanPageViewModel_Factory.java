/*
 * Creates PlaySpanPageViewModel objects from a single PlayspanManager provider; get() fetches the
 * manager and newInstance() passes it to the view model constructor.
 */
package com.jalvolia.mobilebase.playspan.viewmodel;

import com.jalvolia.accountplatformplayspansdk.PlayspanManager;

import javax.inject.Provider;

public final class PlaySpanPageViewModel_Factory implements Provider<PlaySpanPageViewModel> {
  private final Provider<PlayspanManager> playSpanManagerProvider;

  public PlaySpanPageViewModel_Factory(Provider<PlayspanManager> playSpanManagerProvider) {
    this.playSpanManagerProvider = playSpanManagerProvider;
  }

  public static PlaySpanPageViewModel_Factory create(
      Provider<PlayspanManager> playSpanManagerProvider) {
    return new PlaySpanPageViewModel_Factory(playSpanManagerProvider);
  }

  public static PlaySpanPageViewModel newInstance(PlayspanManager playSpanManager) {
    return new PlaySpanPageViewModel(playSpanManager);
  }

  @Override
  public PlaySpanPageViewModel get() {
    // Returns a new view model on every call; this class holds no instance.
    return newInstance(playSpanManagerProvider.get());
  }
}
