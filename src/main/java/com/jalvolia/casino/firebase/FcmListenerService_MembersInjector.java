/*
 * Fills the injected minAppManager field of an FcmListenerService. injectMembers asks the stored
 * provider for a MinAppManager and writes it through the static injectMinAppManager helper.
 */
package com.jalvolia.casino.firebase;

import com.jalvolia.casino.minapp.managers.MinAppManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FcmListenerService_MembersInjector implements MembersInjector<FcmListenerService> {
  private final Provider<MinAppManager> minAppManagerProvider;

  public FcmListenerService_MembersInjector(Provider<MinAppManager> minAppManagerProvider) {
    this.minAppManagerProvider = minAppManagerProvider;
  }

  public static MembersInjector<FcmListenerService> create(
      Provider<MinAppManager> minAppManagerProvider) {
    return new FcmListenerService_MembersInjector(minAppManagerProvider);
  }

  @Override
  public void injectMembers(FcmListenerService instance) {
    injectMinAppManager(instance, minAppManagerProvider.get());
  }

  public static void injectMinAppManager(FcmListenerService instance,
      MinAppManager minAppManager) {
    // Direct field assignment, so minAppManager must be visible from this package; calling this
    // again replaces any earlier value.
    instance.minAppManager = minAppManager;
  }
}
