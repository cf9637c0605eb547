package com.jalvolia.casino.firebase;

import com.jalvolia.casino.minapp.managers.MinAppManager;

import ed.a_2;

/**
 * Fills FcmListenerService's minAppManager field from the supplier given at construction.
 */
public final class FcmListenerService_MembersInjector implements a_2<FcmListenerService> {
  private final fe.a_2<MinAppManager> minAppManagerProvider;

  public FcmListenerService_MembersInjector(fe.a_2<MinAppManager> minAppManagerProvider) {
    this.minAppManagerProvider = minAppManagerProvider;
  }

  public static a_2<FcmListenerService> create(
      fe.a_2<MinAppManager> minAppManagerProvider) {
    return new FcmListenerService_MembersInjector(minAppManagerProvider);
  }

  @Override
  public void injectMembers(FcmListenerService instance) {
    injectMinAppManager(instance, minAppManagerProvider.get());
  }

  public static void injectMinAppManager(FcmListenerService instance,
      MinAppManager minAppManager) {
    // Writes the field directly, so minAppManager must stay non-private and visible within this
    // package.
    instance.minAppManager = minAppManager;
  }
}
