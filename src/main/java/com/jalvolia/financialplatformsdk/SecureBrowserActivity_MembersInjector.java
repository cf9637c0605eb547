/*
 * Sets the SecureBrowserManager on an already built SecureBrowserActivity: injectMembers fetches
 * one value from the held source and hands it to the static injectSecureBrowserManager, which
 * writes the activity's field.
 */
package com.jalvolia.financialplatformsdk;

import com.jalvolia.financialplatformsdk.oauth.manager.SecureBrowserManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SecureBrowserActivity_MembersInjector implements MembersInjector<SecureBrowserActivity> {
  /**
   * This is javax.inject.Provider, a different type from the dagger.MembersInjector this class
   * implements.
   */
  private final Provider<SecureBrowserManager> secureBrowserManagerProvider;

  public SecureBrowserActivity_MembersInjector(
      Provider<SecureBrowserManager> secureBrowserManagerProvider) {
    this.secureBrowserManagerProvider = secureBrowserManagerProvider;
  }

  public static MembersInjector<SecureBrowserActivity> create(
      Provider<SecureBrowserManager> secureBrowserManagerProvider) {
    return new SecureBrowserActivity_MembersInjector(secureBrowserManagerProvider);
  }

  @Override
  public void injectMembers(SecureBrowserActivity instance) {
    injectSecureBrowserManager(instance, secureBrowserManagerProvider.get());
  }

  public static void injectSecureBrowserManager(SecureBrowserActivity instance,
      SecureBrowserManager secureBrowserManager) {
    // Writes the field directly, so SecureBrowserActivity must keep secureBrowserManager
    // non-private and non-final for this package to reach it; a later call overwrites the earlier
    // value.
    instance.secureBrowserManager = secureBrowserManager;
  }
}
