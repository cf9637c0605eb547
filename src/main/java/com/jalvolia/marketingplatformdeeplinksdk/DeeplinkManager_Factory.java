package com.jalvolia.marketingplatformdeeplinksdk;

import android.app.Application;

import com.jalvolia.marketingplatformdeeplinksdk.auth.DeeplinkAuthEvent;
import com.jalvolia.marketingplatformdeeplinksdk.domain.DeeplinkSingularConfig;
import com.jalvolia.marketingplatformdeeplinksdk.domain.usecase.GetLimitDataSharingCookieUseCase;
import com.jalvolia.marketingplatformdeeplinksdk.olympia.daemon.OlympiaDaemon;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Builds a DeeplinkManager from six Provider sources. It keeps no instance of its own, so every get()
 * constructs a new manager.
 */
public final class DeeplinkManager_Factory implements Provider<DeeplinkManager> {
  /**
   * The wildcard bound accepts a StateFlow of any DeeplinkAuthEvent subtype, which matches the
   * type the component stores for the auth flow.
   */
  private final Provider<StateFlow<? extends DeeplinkAuthEvent>> deeplinkAuthEventFlowProvider;

  private final Provider<DeeplinkSingularConfig> deeplinkSingularConfigProvider;

  private final Provider<DeeplinkHandler> deeplinkHandlerProvider;

  private final Provider<OlympiaDaemon> olympiaDaemonProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<GetLimitDataSharingCookieUseCase> getLimitDataSharingCookieUseCaseProvider;

  /**
   * Stores the providers without calling them, so building the factory resolves no dependency;
   * resolution waits until get().
   */
  public DeeplinkManager_Factory(
      Provider<StateFlow<? extends DeeplinkAuthEvent>> deeplinkAuthEventFlowProvider,
      Provider<DeeplinkSingularConfig> deeplinkSingularConfigProvider,
      Provider<DeeplinkHandler> deeplinkHandlerProvider,
      Provider<OlympiaDaemon> olympiaDaemonProvider,
      Provider<Application> applicationProvider,
      Provider<GetLimitDataSharingCookieUseCase> getLimitDataSharingCookieUseCaseProvider) {
    this.deeplinkAuthEventFlowProvider = deeplinkAuthEventFlowProvider;
    this.deeplinkSingularConfigProvider = deeplinkSingularConfigProvider;
    this.deeplinkHandlerProvider = deeplinkHandlerProvider;
    this.olympiaDaemonProvider = olympiaDaemonProvider;
    this.applicationProvider = applicationProvider;
    this.getLimitDataSharingCookieUseCaseProvider = getLimitDataSharingCookieUseCaseProvider;
  }

  @Override
  public DeeplinkManager get() {
    // The six Provider.get() calls run left to right at this moment. A provider that memoizes
    // hands every manager the same object, while one that does not gives each manager its own. If
    // any provider throws, the exception propagates and no manager is built.
    return newInstance(deeplinkAuthEventFlowProvider.get(), deeplinkSingularConfigProvider.get(), deeplinkHandlerProvider.get(), olympiaDaemonProvider.get(), applicationProvider.get(), getLimitDataSharingCookieUseCaseProvider.get());
  }

  /**
   * This is equivalent to calling the constructor with the same six providers in the same order.
   */
  public static DeeplinkManager_Factory create(
      Provider<StateFlow<? extends DeeplinkAuthEvent>> deeplinkAuthEventFlowProvider,
      Provider<DeeplinkSingularConfig> deeplinkSingularConfigProvider,
      Provider<DeeplinkHandler> deeplinkHandlerProvider,
      Provider<OlympiaDaemon> olympiaDaemonProvider, Provider<Application> applicationProvider,
      Provider<GetLimitDataSharingCookieUseCase> getLimitDataSharingCookieUseCaseProvider) {
    return new DeeplinkManager_Factory(deeplinkAuthEventFlowProvider, deeplinkSingularConfigProvider, deeplinkHandlerProvider, olympiaDaemonProvider, applicationProvider, getLimitDataSharingCookieUseCaseProvider);
  }

  /**
   * Callers that already hold resolved values use this directly, skipping the providers; the
   * argument order matches the DeeplinkManager constructor exactly.
   */
  public static DeeplinkManager newInstance(StateFlow<? extends DeeplinkAuthEvent> deeplinkAuthEventFlow,
      DeeplinkSingularConfig deeplinkSingularConfig, DeeplinkHandler deeplinkHandler,
      OlympiaDaemon olympiaDaemon, Application application,
      GetLimitDataSharingCookieUseCase getLimitDataSharingCookieUseCase) {
    return new DeeplinkManager(deeplinkAuthEventFlow, deeplinkSingularConfig, deeplinkHandler, olympiaDaemon, application, getLimitDataSharingCookieUseCase);
  }
}
