/*
 * Groups two nested holders for PushNotificationPrimerViewModel: BindsModule maps it to ViewModel,
 * and KeyModule returns its fully qualified class name as a key.
 */
package com.jalvolia.mobilebase.common.ui.pushnotificationprimer;

import androidx.lifecycle.ViewModel;

public  final class PushNotificationPrimerViewModel_HiltModules {
  private PushNotificationPrimerViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(PushNotificationPrimerViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.jalvolia.mobilebase.common.ui.pushnotificationprimer.PushNotificationPrimerViewModel";
    }
  }
}
