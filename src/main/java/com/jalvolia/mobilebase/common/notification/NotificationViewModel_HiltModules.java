package com.jalvolia.mobilebase.common.notification;

import androidx.lifecycle.ViewModel;

/**
 * A utility class to provide a {@link java.util.Map} {@code key} and {@link ViewModel} binding
 * for {@link NotificationViewModel}.
 */
public final class NotificationViewModel_HiltModules {
  private NotificationViewModel_HiltModules() {

  }

  public static abstract class BindsModule {
    private BindsModule() {

    }

    public abstract ViewModel binds(NotificationViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {

    }

    public static String provide() {
      // This string equals the fully qualified name of NotificationViewModel. If the class is
      // moved or renamed, this string has to change with it.
      return "com.jalvolia.mobilebase.common.notification.NotificationViewModel";
    }
  }
}
