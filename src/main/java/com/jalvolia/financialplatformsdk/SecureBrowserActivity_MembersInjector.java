package com.jalvolia.financialplatformsdk;

import com.jalvolia.financialplatformsdk.oauth.manager.SecureBrowserManager;

import ed.a_2;

/**
 * Sets a field on an existing SecureBrowserActivity. The field stays unset until injectMembers
 * runs.
 */
public final class SecureBrowserActivity_MembersInjector implements a_2<SecureBrowserActivity> {
  /**
   * This is fe.a_2, a different type from the ed.a_2 this class implements. The two share only a
   * simple name.
   */
  private final fe.a_2<SecureBrowserManager> secureBrowserManagerProvider;

  public SecureBrowserActivity_MembersInjector(
      fe.a_2<SecureBrowserManager> secureBrowserManagerProvider) {
    this.secureBrowserManagerProvider = secureBrowserManagerProvider;
  }

  public static a_2<SecureBrowserActivity> create(
      fe.a_2<SecureBrowserManager> secureBrowserManagerProvider) {
    return new SecureBrowserActivity_MembersInjector(secureBrowserManagerProvider);
  }

  @Override
  public void injectMembers(SecureBrowserActivity instance) {
    injectSecureBrowserManager(instance, secureBrowserManagerProvider.get());
  }

  public static void injectSecureBrowserManager(SecureBrowserActivity instance,
      SecureBrowserManager secureBrowserManager) {
    instance.secureBrowserManager = secureBrowserManager;
  }
}
