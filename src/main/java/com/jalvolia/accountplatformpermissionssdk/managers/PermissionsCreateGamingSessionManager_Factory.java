package com.jalvolia.accountplatformpermissionssdk.managers;

import provider.Provider;

import channels.MessageChannel;

/**
 * Each get() builds a new manager around whatever channel the provider returns. If that provider
 * returns one shared channel, several managers will send to it.
 */
public final class PermissionsCreateGamingSessionManager_Factory implements Provider {
  private final Provider<MessageChannel<String>> actorChannelProvider;

  public PermissionsCreateGamingSessionManager_Factory(
      Provider<MessageChannel<String>> actorChannelProvider) {
    this.actorChannelProvider = actorChannelProvider;
  }

  @Override
  public PermissionsCreateGamingSessionManager get() {
    return newInstance(actorChannelProvider.get());
  }

  public static PermissionsCreateGamingSessionManager_Factory create(
      Provider<MessageChannel<String>> actorChannelProvider) {
    return new PermissionsCreateGamingSessionManager_Factory(actorChannelProvider);
  }

  public static PermissionsCreateGamingSessionManager newInstance(
      MessageChannel<String> actorChannel) {
    return new PermissionsCreateGamingSessionManager(actorChannel);
  }
}
