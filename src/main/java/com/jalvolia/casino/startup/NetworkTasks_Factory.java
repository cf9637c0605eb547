/*
 * Builds NetworkTasks objects for dependency injection through the Provider contract. It keeps
 * five providers and resolves them only when get() is called, then passes the values to
 * newInstance, which calls the NetworkTasks constructor. Nothing is cached, so two get() calls
 * return two separate NetworkTasks objects. Those objects can still share dependencies if the
 * providers return shared objects.
 */
package com.jalvolia.casino.startup;

import com.jalvolia.gaming.featuremanagement.FeatureManager;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager;
import com.jalvolia.mobilebase.tracking.newrelic.NewRelicTrackingManager;
import com.jalvolia.pubsub.clients.SimplePusherClient;

import javax.inject.Provider;

public final class NetworkTasks_Factory implements Provider {
  private final Provider<SimplePusherClient> pusherClientProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<NewRelicTrackingManager> newRelicTrackingManagerProvider;

  /**
   * Providers go into final fields here. None is checked for null, so a missing provider only
   * surfaces later as an exception inside get().
   */
  public NetworkTasks_Factory(Provider<SimplePusherClient> pusherClientProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<NewRelicTrackingManager> newRelicTrackingManagerProvider) {
    this.pusherClientProvider = pusherClientProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.newRelicTrackingManagerProvider = newRelicTrackingManagerProvider;
  }

  @Override
  public NetworkTasks get() {
    // Resolution order matches the NetworkTasks constructor parameters. If a provider does work on
    // each get(), that work runs again every time this factory is asked for an instance.
    return newInstance(pusherClientProvider.get(), appConfigManagerProvider.get(), authenticationManagerProvider.get(), featureManagerProvider.get(), newRelicTrackingManagerProvider.get());
  }

  public static NetworkTasks_Factory create(Provider<SimplePusherClient> pusherClientProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<NewRelicTrackingManager> newRelicTrackingManagerProvider) {
    return new NetworkTasks_Factory(pusherClientProvider, appConfigManagerProvider, authenticationManagerProvider, featureManagerProvider, newRelicTrackingManagerProvider);
  }

  /**
   * Plain constructor call, used both by get() and by any caller that already has the concrete
   * dependencies.
   */
  public static NetworkTasks newInstance(SimplePusherClient pusherClient,
      AppConfigManager appConfigManager, AuthenticationManager authenticationManager,
      FeatureManager featureManager, NewRelicTrackingManager newRelicTrackingManager) {
    return new NetworkTasks(pusherClient, appConfigManager, authenticationManager, featureManager, newRelicTrackingManager);
  }
}
