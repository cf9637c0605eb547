package com.jalvolia.casino.firebase;

import com.jalvolia.mobilebase.common.FirebaseListenerService;

import kd.f_2;

import nd.b_2;

public abstract class Hilt_FcmListenerService extends FirebaseListenerService implements b_2 {
  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public b_2 componentManager() {
    return lazyComponentManager();
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate so the parent's setup already sees the injected fields.
    inject();
    super.onCreate();
  }

  public f_2 createComponentManager() {
    return new f_2(this);
  }

  public void inject() {
    // The flag stops repeated inject calls from injecting a second time.
    if (!injected) {
      injected = true;
      ((FcmListenerService_GeneratedInjector) generatedComponent()).injectFcmListenerService((FcmListenerService) this);
    }
  }


  public final f_2 lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check under the lock stops two threads from each creating a component
        // manager. The volatile field makes the stored value visible to every thread.
        if  (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
