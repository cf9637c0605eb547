package com.jalvolia.mobilebase.common.utils.glide;

import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;

import fe.a_2;

import qh.g0_2;

/**
 * Each get() makes a new BrazeInAppHandler. Nothing here is cached between calls.
 */
public final class BrazeInAppHandler_Factory implements a_2<BrazeInAppHandler> {
  private final a_2<AppConfigManager> appConfigManagerProvider;

  private final a_2<g0_2> coroutineScopeProvider;

  public BrazeInAppHandler_Factory(a_2<AppConfigManager> appConfigManagerProvider,
      a_2<g0_2> coroutineScopeProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  public static BrazeInAppHandler_Factory create(
      a_2<AppConfigManager> appConfigManagerProvider,
      a_2<g0_2> coroutineScopeProvider) {
    return new BrazeInAppHandler_Factory(appConfigManagerProvider, coroutineScopeProvider);
  }

  /**
   * Lets callers that already hold both objects build a handler directly.
   */
  public static BrazeInAppHandler newInstance(AppConfigManager appConfigManager,
      g0_2 coroutineScope) {
    return new BrazeInAppHandler(appConfigManager, coroutineScope);
  }

  @Override
  public BrazeInAppHandler get() {
    // The app config is fetched before the coroutine scope, once each per call, in constructor
    // order.
    return newInstance(appConfigManagerProvider.get(), coroutineScopeProvider.get());
  }
}
