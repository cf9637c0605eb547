package com.jalvolia.financialplatformsdk.webview;

import com.jalvolia.financialplatformsdk.events.EventsManager;

import ed.a_2;

public final class LegacyCallbackWebViewViewModel_MembersInjector implements a_2<LegacyCallbackWebViewViewModel> {
  private final fe.a_2<WebViewEventTracker> webViewEventTrackerProvider;

  private final fe.a_2<EventsManager> eventsManagerProvider;

  public LegacyCallbackWebViewViewModel_MembersInjector(
      fe.a_2<WebViewEventTracker> webViewEventTrackerProvider,
      fe.a_2<EventsManager> eventsManagerProvider) {
    this.webViewEventTrackerProvider = webViewEventTrackerProvider;
    this.eventsManagerProvider = eventsManagerProvider;
  }

  public static a_2<LegacyCallbackWebViewViewModel> create(
      fe.a_2<WebViewEventTracker> webViewEventTrackerProvider,
      fe.a_2<EventsManager> eventsManagerProvider) {
    return new LegacyCallbackWebViewViewModel_MembersInjector(webViewEventTrackerProvider, eventsManagerProvider);
  }

  /**
   * Each call reads both providers afresh and sets the tracker before the events manager.
   */
  @Override
  public void injectMembers(LegacyCallbackWebViewViewModel instance) {
    injectWebViewEventTracker(instance, webViewEventTrackerProvider.get());
    injectEventsManager(instance, eventsManagerProvider.get());
  }

  /**
   * This is static and typed to LegacyCallbackWebViewViewModel, so the SecureWithdrawalViewModel
   * factory and injector reuse it to set the same field.
   */
  public static void injectWebViewEventTracker(LegacyCallbackWebViewViewModel instance,
      WebViewEventTracker webViewEventTracker) {
    instance.webViewEventTracker = webViewEventTracker;
  }

  public static void injectEventsManager(LegacyCallbackWebViewViewModel instance,
      EventsManager eventsManager) {
    instance.eventsManager = eventsManager;
  }
}
