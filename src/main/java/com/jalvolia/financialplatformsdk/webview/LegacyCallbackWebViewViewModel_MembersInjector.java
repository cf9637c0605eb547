/*
 * Sets webViewEventTracker and eventsManager on an already constructed
 * LegacyCallbackWebViewViewModel. injectMembers takes one value from each provider and writes them
 * in a fixed order. The static setters are public because SecureWithdrawalViewModel_Factory and
 * SecureWithdrawalViewModel_MembersInjector also call them to fill the same two fields on
 * SecureWithdrawalViewModel instances.
 */
package com.jalvolia.financialplatformsdk.webview;

import com.jalvolia.financialplatformsdk.events.EventsManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LegacyCallbackWebViewViewModel_MembersInjector implements MembersInjector<LegacyCallbackWebViewViewModel> {
  private final Provider<WebViewEventTracker> webViewEventTrackerProvider;

  private final Provider<EventsManager> eventsManagerProvider;

  public LegacyCallbackWebViewViewModel_MembersInjector(
      Provider<WebViewEventTracker> webViewEventTrackerProvider,
      Provider<EventsManager> eventsManagerProvider) {
    this.webViewEventTrackerProvider = webViewEventTrackerProvider;
    this.eventsManagerProvider = eventsManagerProvider;
  }

  public static MembersInjector<LegacyCallbackWebViewViewModel> create(
      Provider<WebViewEventTracker> webViewEventTrackerProvider,
      Provider<EventsManager> eventsManagerProvider) {
    return new LegacyCallbackWebViewViewModel_MembersInjector(webViewEventTrackerProvider, eventsManagerProvider);
  }

  @Override
  public void injectMembers(LegacyCallbackWebViewViewModel instance) {
    // The tracker is fetched and assigned before the events manager. If the second provider
    // throws, the first field stays set.
    injectWebViewEventTracker(instance, webViewEventTrackerProvider.get());
    injectEventsManager(instance, eventsManagerProvider.get());
  }

  public static void injectWebViewEventTracker(LegacyCallbackWebViewViewModel instance,
      WebViewEventTracker webViewEventTracker) {
    // Plain field write: any earlier value is replaced, and a null argument is stored without a
    // check.
    instance.webViewEventTracker = webViewEventTracker;
  }

  public static void injectEventsManager(LegacyCallbackWebViewViewModel instance,
      EventsManager eventsManager) {
    instance.eventsManager = eventsManager;
  }
}
