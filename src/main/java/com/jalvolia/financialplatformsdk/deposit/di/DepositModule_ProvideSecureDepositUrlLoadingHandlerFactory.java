package com.jalvolia.financialplatformsdk.deposit.di;

import model.o_2;

import com.jalvolia.financialplatformsdk.deposit.handler.SecureDepositUrlLoadingHandler;
import com.jalvolia.financialplatformsdk.deposit.usecase.CreateSuccessfulDepositTransactionUseCase;
import com.jalvolia.financialplatformsdk.deposit.usecase.ShouldOpenInExternalBrowserUseCase;
import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig;
import com.jalvolia.financialplatformsdk.domain.usecase.ShowGenericWebViewFragmentUseCase;
import com.jalvolia.financialplatformsdk.oauth.manager.SecureBrowserManager;

import fe.a_2;

import th.t1_2;

/**
 * Supplies SecureDepositUrlLoadingHandler through DepositModule. The module owns construction, and
 * this class only gathers its five inputs.
 */
public final class DepositModule_ProvideSecureDepositUrlLoadingHandlerFactory implements a_2 {
  private final DepositModule module;

  private final a_2<CreateSuccessfulDepositTransactionUseCase> createSuccessfulDepositTransactionUseCaseProvider;

  private final a_2<ShouldOpenInExternalBrowserUseCase> shouldOpenInExternalBrowserUseCaseProvider;

  private final a_2<SecureBrowserManager> secureBrowserManagerProvider;

  /**
   * Holds a source of a t1_2 of FPSDKConfig, not an FPSDKConfig itself. The handler receives the
   * t1_2 value, and this factory never unwraps it.
   */
  private final a_2<t1_2<FPSDKConfig>> fpsdkConfigFlowProvider;

  private final a_2<ShowGenericWebViewFragmentUseCase> showGenericWebViewFragmentUseCaseProvider;

  public DepositModule_ProvideSecureDepositUrlLoadingHandlerFactory(DepositModule module,
      a_2<CreateSuccessfulDepositTransactionUseCase> createSuccessfulDepositTransactionUseCaseProvider,
      a_2<ShouldOpenInExternalBrowserUseCase> shouldOpenInExternalBrowserUseCaseProvider,
      a_2<SecureBrowserManager> secureBrowserManagerProvider,
      a_2<t1_2<FPSDKConfig>> fpsdkConfigFlowProvider,
      a_2<ShowGenericWebViewFragmentUseCase> showGenericWebViewFragmentUseCaseProvider) {
    this.module = module;
    this.createSuccessfulDepositTransactionUseCaseProvider = createSuccessfulDepositTransactionUseCaseProvider;
    this.shouldOpenInExternalBrowserUseCaseProvider = shouldOpenInExternalBrowserUseCaseProvider;
    this.secureBrowserManagerProvider = secureBrowserManagerProvider;
    this.fpsdkConfigFlowProvider = fpsdkConfigFlowProvider;
    this.showGenericWebViewFragmentUseCaseProvider = showGenericWebViewFragmentUseCaseProvider;
  }

  @Override
  public SecureDepositUrlLoadingHandler get() {
    // All five sources are read on every call, in parameter order, before the module is asked for
    // a handler. A fresh module call happens each time, so repeated get() calls do not share a
    // handler through this class.
    return provideSecureDepositUrlLoadingHandler(module, createSuccessfulDepositTransactionUseCaseProvider.get(), shouldOpenInExternalBrowserUseCaseProvider.get(), secureBrowserManagerProvider.get(), fpsdkConfigFlowProvider.get(), showGenericWebViewFragmentUseCaseProvider.get());
  }

  public static DepositModule_ProvideSecureDepositUrlLoadingHandlerFactory create(
      DepositModule module,
      a_2<CreateSuccessfulDepositTransactionUseCase> createSuccessfulDepositTransactionUseCaseProvider,
      a_2<ShouldOpenInExternalBrowserUseCase> shouldOpenInExternalBrowserUseCaseProvider,
      a_2<SecureBrowserManager> secureBrowserManagerProvider,
      a_2<t1_2<FPSDKConfig>> fpsdkConfigFlowProvider,
      a_2<ShowGenericWebViewFragmentUseCase> showGenericWebViewFragmentUseCaseProvider) {
    return new DepositModule_ProvideSecureDepositUrlLoadingHandlerFactory(module, createSuccessfulDepositTransactionUseCaseProvider, shouldOpenInExternalBrowserUseCaseProvider, secureBrowserManagerProvider, fpsdkConfigFlowProvider, showGenericWebViewFragmentUseCaseProvider);
  }

  /**
   * Static form for callers that already hold the five inputs and need no a_2 sources.
   */
  public static SecureDepositUrlLoadingHandler provideSecureDepositUrlLoadingHandler(
      DepositModule instance,
      CreateSuccessfulDepositTransactionUseCase createSuccessfulDepositTransactionUseCase,
      ShouldOpenInExternalBrowserUseCase shouldOpenInExternalBrowserUseCase,
      SecureBrowserManager secureBrowserManager, t1_2<FPSDKConfig> fpsdkConfigFlow,
      ShowGenericWebViewFragmentUseCase showGenericWebViewFragmentUseCase) {
    // The DepositModule is the receiver here, not an argument. The remaining five inputs pass
    // through in the same order they were taken.
    SecureDepositUrlLoadingHandler handler = instance.provideSecureDepositUrlLoadingHandler(createSuccessfulDepositTransactionUseCase, shouldOpenInExternalBrowserUseCase, secureBrowserManager, fpsdkConfigFlow, showGenericWebViewFragmentUseCase);
    o_2.f(handler);
    return handler;
  }
}
