/*
 * Creates PermissionsCreateGamingSessionManager objects around a kotlinx.coroutines Channel of
 * strings. The channel provider is kept from construction and queried on each get(), while
 * newInstance wraps a channel the caller already holds.
 */
package com.jalvolia.accountplatformpermissionssdk.managers;

import javax.inject.Provider;

import kotlinx.coroutines.channels.Channel;

public final class PermissionsCreateGamingSessionManager_Factory implements Provider {
  private final Provider<Channel<String>> actorChannelProvider;

  public PermissionsCreateGamingSessionManager_Factory(
      Provider<Channel<String>> actorChannelProvider) {
    this.actorChannelProvider = actorChannelProvider;
  }

  @Override
  public PermissionsCreateGamingSessionManager get() {
    // Because get() is called once per manager, the provider's binding decides whether managers
    // share one channel or get separate ones.
    return newInstance(actorChannelProvider.get());
  }

  public static PermissionsCreateGamingSessionManager_Factory create(
      Provider<Channel<String>> actorChannelProvider) {
    return new PermissionsCreateGamingSessionManager_Factory(actorChannelProvider);
  }

  public static PermissionsCreateGamingSessionManager newInstance(
      Channel<String> actorChannel) {
    return new PermissionsCreateGamingSessionManager(actorChannel);
  }
}
