package com.jalvolia.financialplatformsdk.withdrawal.viewmodel;

import com.jalvolia.financialplatformsdk.events.EventsManager;
import com.jalvolia.financialplatformsdk.webview.LegacyCallbackWebViewViewModel_MembersInjector;
import com.jalvolia.financialplatformsdk.webview.WebViewEventTracker;

import ed.a_2;

/**
 * Sets only the two fields it shares with LegacyCallbackWebViewViewModel. The constructor
 * dependencies come from SecureWithdrawalViewModel_Factory.
 */
public final class SecureWithdrawalViewModel_MembersInjector implements a_2<SecureWithdrawalViewModel> {
  private final fe.a_2<WebViewEventTracker> webViewEventTrackerProvider;

  private final fe.a_2<EventsManager> eventsManagerProvider;

  public SecureWithdrawalViewModel_MembersInjector(
      fe.a_2<WebViewEventTracker> webViewEventTrackerProvider,
      fe.a_2<EventsManager> eventsManagerProvider) {
    this.webViewEventTrackerProvider = webViewEventTrackerProvider;
    this.eventsManagerProvider = eventsManagerProvider;
  }

  public static a_2<SecureWithdrawalViewModel> create(
      fe.a_2<WebViewEventTracker> webViewEventTrackerProvider,
      fe.a_2<EventsManager> eventsManagerProvider) {
    return new SecureWithdrawalViewModel_MembersInjector(webViewEventTrackerProvider, eventsManagerProvider);
  }

  @Override
  public void injectMembers(SecureWithdrawalViewModel instance) {
    // Uses the same order as the factory's get(): tracker first, then events manager.
    LegacyCallbackWebViewViewModel_MembersInjector.injectWebViewEventTracker(instance, webViewEventTrackerProvider.get());
    LegacyCallbackWebViewViewModel_MembersInjector.injectEventsManager(instance, eventsManagerProvider.get());
  }
}
