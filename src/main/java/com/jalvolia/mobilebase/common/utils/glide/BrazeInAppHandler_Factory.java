/*
 * Creates a BrazeInAppHandler from an AppConfigManager and a CoroutineScope. Both providers are
 * stored at construction. Each get resolves them, app config first, and passes the results to
 * newInstance, which calls the handler constructor. newInstance lets callers with ready instances
 * build a handler without providers.
 */
package com.jalvolia.mobilebase.common.utils.glide;

import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class BrazeInAppHandler_Factory implements Provider<BrazeInAppHandler> {
  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public BrazeInAppHandler_Factory(Provider<AppConfigManager> appConfigManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  public static BrazeInAppHandler_Factory create(
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new BrazeInAppHandler_Factory(appConfigManagerProvider, coroutineScopeProvider);
  }

  public static BrazeInAppHandler newInstance(AppConfigManager appConfigManager,
      CoroutineScope coroutineScope) {
    return new BrazeInAppHandler(appConfigManager, coroutineScope);
  }

  @Override
  public BrazeInAppHandler get() {
    // A new handler is built on every call. The scope it receives, and so where its coroutines
    // run, comes from whatever the scope provider returns at that moment.
    return newInstance(appConfigManagerProvider.get(), coroutineScopeProvider.get());
  }
}
