package com.jalvolia.financialplatformsdk.withdrawal.viewmodel;

import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig;
import com.jalvolia.financialplatformsdk.events.EventsManager;
import com.jalvolia.financialplatformsdk.webview.LegacyCallbackWebViewViewModel_MembersInjector;
import com.jalvolia.financialplatformsdk.webview.WebViewEventTracker;
import com.jalvolia.financialplatformsdk.withdrawal.analytics.WithdrawalEventTracker;
import com.jalvolia.financialplatformsdk.withdrawal.handler.WithdrawalErrorHandler;
import com.jalvolia.financialplatformsdk.withdrawal.usecase.GetWithdrawalUrlUseCase;

import fe.a_2;

import th.t1_2;

/**
 * Builds SecureWithdrawalViewModel in two steps: four dependencies go through the constructor,
 * then two fields are set through the LegacyCallbackWebViewViewModel injector.
 */
public final class SecureWithdrawalViewModel_Factory implements a_2<SecureWithdrawalViewModel> {
  private final a_2<WithdrawalEventTracker> withdrawalEventTrackerProvider;

  private final a_2<t1_2<FPSDKConfig>> fpsdkConfigFlowProvider;

  private final a_2<GetWithdrawalUrlUseCase> getWithdrawalUrlUseCaseProvider;

  private final a_2<WithdrawalErrorHandler> errorHandlerProvider;

  private final a_2<WebViewEventTracker> webViewEventTrackerProvider;

  private final a_2<EventsManager> eventsManagerProvider;

  public SecureWithdrawalViewModel_Factory(
      a_2<WithdrawalEventTracker> withdrawalEventTrackerProvider,
      a_2<t1_2<FPSDKConfig>> fpsdkConfigFlowProvider,
      a_2<GetWithdrawalUrlUseCase> getWithdrawalUrlUseCaseProvider,
      a_2<WithdrawalErrorHandler> errorHandlerProvider,
      a_2<WebViewEventTracker> webViewEventTrackerProvider,
      a_2<EventsManager> eventsManagerProvider) {
    this.withdrawalEventTrackerProvider = withdrawalEventTrackerProvider;
    this.fpsdkConfigFlowProvider = fpsdkConfigFlowProvider;
    this.getWithdrawalUrlUseCaseProvider = getWithdrawalUrlUseCaseProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.webViewEventTrackerProvider = webViewEventTrackerProvider;
    this.eventsManagerProvider = eventsManagerProvider;
  }

  @Override
  public SecureWithdrawalViewModel get() {
    // The constructor runs before webViewEventTracker and eventsManager are assigned, so nothing
    // the constructor reaches can rely on those two fields.
    SecureWithdrawalViewModel instance = newInstance(withdrawalEventTrackerProvider.get(), fpsdkConfigFlowProvider.get(), getWithdrawalUrlUseCaseProvider.get(), errorHandlerProvider.get());
    // Reusing the LegacyCallbackWebViewViewModel helpers keeps these field assignments in one
    // place for both view models.
    LegacyCallbackWebViewViewModel_MembersInjector.injectWebViewEventTracker(instance, webViewEventTrackerProvider.get());
    LegacyCallbackWebViewViewModel_MembersInjector.injectEventsManager(instance, eventsManagerProvider.get());
    return instance;
  }

  public static SecureWithdrawalViewModel_Factory create(
      a_2<WithdrawalEventTracker> withdrawalEventTrackerProvider,
      a_2<t1_2<FPSDKConfig>> fpsdkConfigFlowProvider,
      a_2<GetWithdrawalUrlUseCase> getWithdrawalUrlUseCaseProvider,
      a_2<WithdrawalErrorHandler> errorHandlerProvider,
      a_2<WebViewEventTracker> webViewEventTrackerProvider,
      a_2<EventsManager> eventsManagerProvider) {
    return new SecureWithdrawalViewModel_Factory(withdrawalEventTrackerProvider, fpsdkConfigFlowProvider, getWithdrawalUrlUseCaseProvider, errorHandlerProvider, webViewEventTrackerProvider, eventsManagerProvider);
  }

  /**
   * This covers only the constructor step. The two injected fields still have to be set by
   * SecureWithdrawalViewModel_MembersInjector or the static helpers.
   */
  public static SecureWithdrawalViewModel newInstance(
      WithdrawalEventTracker withdrawalEventTracker, t1_2<FPSDKConfig> fpsdkConfigFlow,
      GetWithdrawalUrlUseCase getWithdrawalUrlUseCase, WithdrawalErrorHandler errorHandler) {
    return new SecureWithdrawalViewModel(withdrawalEventTracker, fpsdkConfigFlow, getWithdrawalUrlUseCase, errorHandler);
  }
}
