/*
 * Supplies NotificationViewModel instances, which need no dependencies. The factory is therefore a
 * stateless singleton held in InstanceHolder and returned by create().
 */
package com.jalvolia.mobilebase.common.notification;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationViewModel_Factory implements Provider<NotificationViewModel> {
  @Override
  public NotificationViewModel get() {
    // Each call still builds a new view model; only the factory itself is shared.
    return newInstance();
  }

  public static NotificationViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotificationViewModel newInstance() {
    return new NotificationViewModel();
  }

  public static final class InstanceHolder {
    private static final NotificationViewModel_Factory INSTANCE = new NotificationViewModel_Factory();

    private InstanceHolder() {

    }
  }
}
