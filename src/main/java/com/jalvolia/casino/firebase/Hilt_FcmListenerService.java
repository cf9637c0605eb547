/*
 * Gives FcmListenerService its Hilt dependencies when the service starts. onCreate calls inject
 * before super.onCreate, so fields are set before the base-class setup runs. inject casts the
 * component to FcmListenerService_GeneratedInjector and passes this instance to it. The component
 * comes from a ServiceComponentManager that is built lazily.
 */
package com.jalvolia.casino.firebase;

import com.jalvolia.mobilebase.common.FirebaseListenerService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_FcmListenerService extends FirebaseListenerService implements GeneratedComponentManager {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  public void inject() {
    // The flag makes repeated calls inject only once per instance.
    if (!injected) {
      injected = true;
      ((FcmListenerService_GeneratedInjector) generatedComponent()).injectFcmListenerService((FcmListenerService) this);
    }
  }


  public final ServiceComponentManager lazyComponentManager() {
    // The volatile read skips the lock once the manager is set, and the recheck under the lock
    // keeps two threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if  (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
