/*
 * Supplies SecureDepositUrlLoadingHandler by asking DepositModule to build it from five
 * dependencies. The factory keeps the module and five Provider sources; each get fetches one value
 * from every source, in field order, and passes them with the module to the static
 * provideSecureDepositUrlLoadingHandler, which calls the module and rejects a null result. Nothing
 * is cached here, so each get yields whatever the module returns for that call.
 */
package com.jalvolia.financialplatformsdk.deposit.di;

import dagger.internal.Preconditions;

import com.jalvolia.financialplatformsdk.deposit.handler.SecureDepositUrlLoadingHandler;
import com.jalvolia.financialplatformsdk.deposit.usecase.CreateSuccessfulDepositTransactionUseCase;
import com.jalvolia.financialplatformsdk.deposit.usecase.ShouldOpenInExternalBrowserUseCase;
import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig;
import com.jalvolia.financialplatformsdk.domain.usecase.ShowGenericWebViewFragmentUseCase;
import com.jalvolia.financialplatformsdk.oauth.manager.SecureBrowserManager;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

public final class DepositModule_ProvideSecureDepositUrlLoadingHandlerFactory implements Provider {
  /**
   * The same module instance is used on every get; it is set once in the constructor.
   */
  private final DepositModule module;

  /**
   * Read afresh on every get, as are the other sources; whether handlers share a value depends
   * only on what each source returns.
   */
  private final Provider<CreateSuccessfulDepositTransactionUseCase> createSuccessfulDepositTransactionUseCaseProvider;

  private final Provider<ShouldOpenInExternalBrowserUseCase> shouldOpenInExternalBrowserUseCaseProvider;

  private final Provider<SecureBrowserManager> secureBrowserManagerProvider;

  /**
   * Holds a source of a StateFlow of FPSDKConfig, not an FPSDKConfig itself. The handler receives the
   * StateFlow value, and this factory never unwraps it.
   */
  private final Provider<StateFlow<FPSDKConfig>> fpsdkConfigFlowProvider;

  private final Provider<ShowGenericWebViewFragmentUseCase> showGenericWebViewFragmentUseCaseProvider;

  public DepositModule_ProvideSecureDepositUrlLoadingHandlerFactory(DepositModule module,
      Provider<CreateSuccessfulDepositTransactionUseCase> createSuccessfulDepositTransactionUseCaseProvider,
      Provider<ShouldOpenInExternalBrowserUseCase> shouldOpenInExternalBrowserUseCaseProvider,
      Provider<SecureBrowserManager> secureBrowserManagerProvider,
      Provider<StateFlow<FPSDKConfig>> fpsdkConfigFlowProvider,
      Provider<ShowGenericWebViewFragmentUseCase> showGenericWebViewFragmentUseCaseProvider) {
    this.module = module;
    this.createSuccessfulDepositTransactionUseCaseProvider = createSuccessfulDepositTransactionUseCaseProvider;
    this.shouldOpenInExternalBrowserUseCaseProvider = shouldOpenInExternalBrowserUseCaseProvider;
    this.secureBrowserManagerProvider = secureBrowserManagerProvider;
    this.fpsdkConfigFlowProvider = fpsdkConfigFlowProvider;
    this.showGenericWebViewFragmentUseCaseProvider = showGenericWebViewFragmentUseCaseProvider;
  }

  @Override
  public SecureDepositUrlLoadingHandler get() {
    // Fetch order is creation use case, external-browser use case, browser manager, config flow,
    // then web view use case; if one source throws, the later ones are not asked and the module is
    // not called.
    return provideSecureDepositUrlLoadingHandler(module, createSuccessfulDepositTransactionUseCaseProvider.get(), shouldOpenInExternalBrowserUseCaseProvider.get(), secureBrowserManagerProvider.get(), fpsdkConfigFlowProvider.get(), showGenericWebViewFragmentUseCaseProvider.get());
  }

  /**
   * Takes the same parameters in the same order as the constructor, which it calls without any
   * checks, so a null source is only noticed when get first uses it.
   */
  public static DepositModule_ProvideSecureDepositUrlLoadingHandlerFactory create(
      DepositModule module,
      Provider<CreateSuccessfulDepositTransactionUseCase> createSuccessfulDepositTransactionUseCaseProvider,
      Provider<ShouldOpenInExternalBrowserUseCase> shouldOpenInExternalBrowserUseCaseProvider,
      Provider<SecureBrowserManager> secureBrowserManagerProvider,
      Provider<StateFlow<FPSDKConfig>> fpsdkConfigFlowProvider,
      Provider<ShowGenericWebViewFragmentUseCase> showGenericWebViewFragmentUseCaseProvider) {
    return new DepositModule_ProvideSecureDepositUrlLoadingHandlerFactory(module, createSuccessfulDepositTransactionUseCaseProvider, shouldOpenInExternalBrowserUseCaseProvider, secureBrowserManagerProvider, fpsdkConfigFlowProvider, showGenericWebViewFragmentUseCaseProvider);
  }

  /**
   * Static form for callers that already hold the five inputs and need no Provider sources.
   */
  public static SecureDepositUrlLoadingHandler provideSecureDepositUrlLoadingHandler(
      DepositModule instance,
      CreateSuccessfulDepositTransactionUseCase createSuccessfulDepositTransactionUseCase,
      ShouldOpenInExternalBrowserUseCase shouldOpenInExternalBrowserUseCase,
      SecureBrowserManager secureBrowserManager, StateFlow<FPSDKConfig> fpsdkConfigFlow,
      ShowGenericWebViewFragmentUseCase showGenericWebViewFragmentUseCase) {
    // The flow is passed as a whole, so reading its current value is left to the module or the
    // handler it builds.
    SecureDepositUrlLoadingHandler handler = instance.provideSecureDepositUrlLoadingHandler(createSuccessfulDepositTransactionUseCase, shouldOpenInExternalBrowserUseCase, secureBrowserManager, fpsdkConfigFlow, showGenericWebViewFragmentUseCase);
    // Throws a NullPointerException when the module returns null, so callers of get never see a
    // null handler; a non-null handler is returned as is.
    Preconditions.checkNotNullFromProvides(handler);
    return handler;
  }
}
