/*
 * Declares the hook a Dagger component implements to fill an FcmListenerService's injected fields.
 */
package com.jalvolia.casino.firebase;

public interface FcmListenerService_GeneratedInjector {
  void injectFcmListenerService(FcmListenerService fcmListenerService);
}
