/*
 * Builds SecureWithdrawalViewModel in two stages: constructor arguments first, then two fields
 * written after construction. get() fetches a withdrawal tracker, the config StateFlow, the URL
 * use case and the error handler, and passes them to newInstance. It then uses
 * LegacyCallbackWebViewViewModel_MembersInjector's static setters to fill webViewEventTracker and
 * eventsManager. Of the six providers held, four feed the constructor and two feed the field
 * writes. Calling newInstance alone gives an object whose two injected fields have not been
 * written.
 */
package com.jalvolia.financialplatformsdk.withdrawal.viewmodel;

import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig;
import com.jalvolia.financialplatformsdk.events.EventsManager;
import com.jalvolia.financialplatformsdk.webview.LegacyCallbackWebViewViewModel_MembersInjector;
import com.jalvolia.financialplatformsdk.webview.WebViewEventTracker;
import com.jalvolia.financialplatformsdk.withdrawal.analytics.WithdrawalEventTracker;
import com.jalvolia.financialplatformsdk.withdrawal.handler.WithdrawalErrorHandler;
import com.jalvolia.financialplatformsdk.withdrawal.usecase.GetWithdrawalUrlUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class SecureWithdrawalViewModel_Factory implements Provider<SecureWithdrawalViewModel> {
  private final Provider<WithdrawalEventTracker> withdrawalEventTrackerProvider;

  private final Provider<StateFlow<FPSDKConfig>> fpsdkConfigFlowProvider;

  private final Provider<GetWithdrawalUrlUseCase> getWithdrawalUrlUseCaseProvider;

  private final Provider<WithdrawalErrorHandler> errorHandlerProvider;

  /**
   * These two providers are not constructor inputs. Their values go into fields declared for
   * LegacyCallbackWebViewViewModel and are written through that class's injector.
   */
  private final Provider<WebViewEventTracker> webViewEventTrackerProvider;

  private final Provider<EventsManager> eventsManagerProvider;

  public SecureWithdrawalViewModel_Factory(
      Provider<WithdrawalEventTracker> withdrawalEventTrackerProvider,
      Provider<StateFlow<FPSDKConfig>> fpsdkConfigFlowProvider,
      Provider<GetWithdrawalUrlUseCase> getWithdrawalUrlUseCaseProvider,
      Provider<WithdrawalErrorHandler> errorHandlerProvider,
      Provider<WebViewEventTracker> webViewEventTrackerProvider,
      Provider<EventsManager> eventsManagerProvider) {
    this.withdrawalEventTrackerProvider = withdrawalEventTrackerProvider;
    this.fpsdkConfigFlowProvider = fpsdkConfigFlowProvider;
    this.getWithdrawalUrlUseCaseProvider = getWithdrawalUrlUseCaseProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.webViewEventTrackerProvider = webViewEventTrackerProvider;
    this.eventsManagerProvider = eventsManagerProvider;
  }

  @Override
  public SecureWithdrawalViewModel get() {
    // The four constructor inputs are fetched left to right in argument order. The constructor
    // runs before either field write, so code in the SecureWithdrawalViewModel constructor does
    // not yet see the injected tracker or events manager.
    SecureWithdrawalViewModel instance = newInstance(withdrawalEventTrackerProvider.get(), fpsdkConfigFlowProvider.get(), getWithdrawalUrlUseCaseProvider.get(), errorHandlerProvider.get());
    // Passing a SecureWithdrawalViewModel to these setters compiles only because it is assignable
    // to LegacyCallbackWebViewViewModel. The tracker is written before the events manager.
    LegacyCallbackWebViewViewModel_MembersInjector.injectWebViewEventTracker(instance, webViewEventTrackerProvider.get());
    LegacyCallbackWebViewViewModel_MembersInjector.injectEventsManager(instance, eventsManagerProvider.get());
    // The instance is returned only after both field writes succeed, so get() never hands out a
    // half-injected object. A provider that throws aborts the whole call.
    return instance;
  }

  public static SecureWithdrawalViewModel_Factory create(
      Provider<WithdrawalEventTracker> withdrawalEventTrackerProvider,
      Provider<StateFlow<FPSDKConfig>> fpsdkConfigFlowProvider,
      Provider<GetWithdrawalUrlUseCase> getWithdrawalUrlUseCaseProvider,
      Provider<WithdrawalErrorHandler> errorHandlerProvider,
      Provider<WebViewEventTracker> webViewEventTrackerProvider,
      Provider<EventsManager> eventsManagerProvider) {
    return new SecureWithdrawalViewModel_Factory(withdrawalEventTrackerProvider, fpsdkConfigFlowProvider, getWithdrawalUrlUseCaseProvider, errorHandlerProvider, webViewEventTrackerProvider, eventsManagerProvider);
  }

  public static SecureWithdrawalViewModel newInstance(
      WithdrawalEventTracker withdrawalEventTracker, StateFlow<FPSDKConfig> fpsdkConfigFlow,
      GetWithdrawalUrlUseCase getWithdrawalUrlUseCase, WithdrawalErrorHandler errorHandler) {
    // Constructor only: the two injected fields are left for the caller to fill.
    return new SecureWithdrawalViewModel(withdrawalEventTracker, fpsdkConfigFlow, getWithdrawalUrlUseCase, errorHandler);
  }
}
