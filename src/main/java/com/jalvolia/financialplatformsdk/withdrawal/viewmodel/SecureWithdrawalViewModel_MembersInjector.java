/*
 * Performs only the field-injection half for an existing SecureWithdrawalViewModel. injectMembers
 * fetches a WebViewEventTracker and an EventsManager and writes them through
 * LegacyCallbackWebViewViewModel_MembersInjector's static setters. These are the same two writes
 * SecureWithdrawalViewModel_Factory.get() does after construction. It holds no constructor inputs,
 * so it can only fill objects that already exist.
 */
package com.jalvolia.financialplatformsdk.withdrawal.viewmodel;

import com.jalvolia.financialplatformsdk.events.EventsManager;
import com.jalvolia.financialplatformsdk.webview.LegacyCallbackWebViewViewModel_MembersInjector;
import com.jalvolia.financialplatformsdk.webview.WebViewEventTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SecureWithdrawalViewModel_MembersInjector implements MembersInjector<SecureWithdrawalViewModel> {
  private final Provider<WebViewEventTracker> webViewEventTrackerProvider;

  private final Provider<EventsManager> eventsManagerProvider;

  public SecureWithdrawalViewModel_MembersInjector(
      Provider<WebViewEventTracker> webViewEventTrackerProvider,
      Provider<EventsManager> eventsManagerProvider) {
    this.webViewEventTrackerProvider = webViewEventTrackerProvider;
    this.eventsManagerProvider = eventsManagerProvider;
  }

  public static MembersInjector<SecureWithdrawalViewModel> create(
      Provider<WebViewEventTracker> webViewEventTrackerProvider,
      Provider<EventsManager> eventsManagerProvider) {
    return new SecureWithdrawalViewModel_MembersInjector(webViewEventTrackerProvider, eventsManagerProvider);
  }

  @Override
  public void injectMembers(SecureWithdrawalViewModel instance) {
    // Runs in the same order as the factory, tracker then events manager. Running this on a
    // factory-built object replaces both fields with new values from the providers.
    LegacyCallbackWebViewViewModel_MembersInjector.injectWebViewEventTracker(instance, webViewEventTrackerProvider.get());
    LegacyCallbackWebViewViewModel_MembersInjector.injectEventsManager(instance, eventsManagerProvider.get());
  }
}
