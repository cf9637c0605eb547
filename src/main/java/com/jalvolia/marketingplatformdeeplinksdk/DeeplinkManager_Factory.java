package com.jalvolia.marketingplatformdeeplinksdk;

import android.app.Application;

import com.jalvolia.marketingplatformdeeplinksdk.auth.DeeplinkAuthEvent;
import com.jalvolia.marketingplatformdeeplinksdk.domain.DeeplinkSingularConfig;
import com.jalvolia.marketingplatformdeeplinksdk.domain.usecase.GetLimitDataSharingCookieUseCase;
import com.jalvolia.marketingplatformdeeplinksdk.olympia.daemon.OlympiaDaemon;

import fe.a_2;

import th.t1_2;

/**
 * Builds a DeeplinkManager from six a_2 sources. It keeps no instance of its own, so every get()
 * constructs a new manager.
 */
public final class DeeplinkManager_Factory implements a_2<DeeplinkManager> {
  private final a_2<t1_2<? extends DeeplinkAuthEvent>> deeplinkAuthEventFlowProvider;

  private final a_2<DeeplinkSingularConfig> deeplinkSingularConfigProvider;

  private final a_2<DeeplinkHandler> deeplinkHandlerProvider;

  private final a_2<OlympiaDaemon> olympiaDaemonProvider;

  private final a_2<Application> applicationProvider;

  private final a_2<GetLimitDataSharingCookieUseCase> getLimitDataSharingCookieUseCaseProvider;

  public DeeplinkManager_Factory(
      a_2<t1_2<? extends DeeplinkAuthEvent>> deeplinkAuthEventFlowProvider,
      a_2<DeeplinkSingularConfig> deeplinkSingularConfigProvider,
      a_2<DeeplinkHandler> deeplinkHandlerProvider,
      a_2<OlympiaDaemon> olympiaDaemonProvider,
      a_2<Application> applicationProvider,
      a_2<GetLimitDataSharingCookieUseCase> getLimitDataSharingCookieUseCaseProvider) {
    this.deeplinkAuthEventFlowProvider = deeplinkAuthEventFlowProvider;
    this.deeplinkSingularConfigProvider = deeplinkSingularConfigProvider;
    this.deeplinkHandlerProvider = deeplinkHandlerProvider;
    this.olympiaDaemonProvider = olympiaDaemonProvider;
    this.applicationProvider = applicationProvider;
    this.getLimitDataSharingCookieUseCaseProvider = getLimitDataSharingCookieUseCaseProvider;
  }

  /**
   * Each source is asked for a value on every call, in constructor order: auth event flow,
   * Singular config, handler, daemon, application, then the cookie use case.
   */
  @Override
  public DeeplinkManager get() {
    return newInstance(deeplinkAuthEventFlowProvider.get(), deeplinkSingularConfigProvider.get(), deeplinkHandlerProvider.get(), olympiaDaemonProvider.get(), applicationProvider.get(), getLimitDataSharingCookieUseCaseProvider.get());
  }

  public static DeeplinkManager_Factory create(
      a_2<t1_2<? extends DeeplinkAuthEvent>> deeplinkAuthEventFlowProvider,
      a_2<DeeplinkSingularConfig> deeplinkSingularConfigProvider,
      a_2<DeeplinkHandler> deeplinkHandlerProvider,
      a_2<OlympiaDaemon> olympiaDaemonProvider, a_2<Application> applicationProvider,
      a_2<GetLimitDataSharingCookieUseCase> getLimitDataSharingCookieUseCaseProvider) {
    return new DeeplinkManager_Factory(deeplinkAuthEventFlowProvider, deeplinkSingularConfigProvider, deeplinkHandlerProvider, olympiaDaemonProvider, applicationProvider, getLimitDataSharingCookieUseCaseProvider);
  }

  /**
   * Builds the manager from ready values, for callers that already hold the dependencies rather
   * than sources for them.
   */
  public static DeeplinkManager newInstance(t1_2<? extends DeeplinkAuthEvent> deeplinkAuthEventFlow,
      DeeplinkSingularConfig deeplinkSingularConfig, DeeplinkHandler deeplinkHandler,
      OlympiaDaemon olympiaDaemon, Application application,
      GetLimitDataSharingCookieUseCase getLimitDataSharingCookieUseCase) {
    return new DeeplinkManager(deeplinkAuthEventFlow, deeplinkSingularConfig, deeplinkHandler, olympiaDaemon, application, getLimitDataSharingCookieUseCase);
  }
}
