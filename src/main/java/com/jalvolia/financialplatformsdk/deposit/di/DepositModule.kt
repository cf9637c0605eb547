/*
 * Dagger module that builds the deposit flow's handlers and external-browser use case. Each is
 * cached once per DepositComponent through @DepositScope, so repeated requests within one
 * component share an instance. The URL loading handler receives the
 * ShouldOpenInExternalBrowserUseCase provided here. The coroutine scope, remote config provider,
 * secure browser manager, SDK config flow and the other two use cases are not provided by this
 * module and must be bound elsewhere in the graph.
 */
package com.jalvolia.financialplatformsdk.deposit.di

import com.jalvolia.financialplatformsdk.deposit.handler.SecureDepositErrorHandler
import com.jalvolia.financialplatformsdk.deposit.handler.SecureDepositUrlLoadingHandler
import com.jalvolia.financialplatformsdk.deposit.usecase.CreateSuccessfulDepositTransactionUseCase
import com.jalvolia.financialplatformsdk.deposit.usecase.ShouldOpenInExternalBrowserUseCase
import com.jalvolia.financialplatformsdk.domain.FPRemoteConfigProvider
import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig
import com.jalvolia.financialplatformsdk.domain.usecase.ShowGenericWebViewFragmentUseCase
import com.jalvolia.financialplatformsdk.oauth.manager.SecureBrowserManager
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

@Module
internal class DepositModule {

    /**
     * Builds the use case from the remote config provider. Because it is scoped, the URL loading
     * handler below gets this same instance.
     */
    @DepositScope
    @Provides
    fun provideOpenExternalBrowserUseCase(
        fpRemoteConfigProvider: FPRemoteConfigProvider,
    ): ShouldOpenInExternalBrowserUseCase = ShouldOpenInExternalBrowserUseCase(fpRemoteConfigProvider)

    @DepositScope
    @Provides
    fun provideSecureDepositErrorHandler(
        coroutineScope: CoroutineScope,
    ): SecureDepositErrorHandler = SecureDepositErrorHandler(coroutineScope)

    /**
     * Passes the StateFlow itself rather than its current value, so the handler can see config
     * changes made after it is built.
     */
    @DepositScope
    @Provides
    fun provideSecureDepositUrlLoadingHandler(
        createSuccessfulDepositTransactionUseCase: CreateSuccessfulDepositTransactionUseCase,
        shouldOpenInExternalBrowserUseCase: ShouldOpenInExternalBrowserUseCase,
        secureBrowserManager: SecureBrowserManager,
        fpsdkConfigFlow: StateFlow<FPSDKConfig>,
        showGenericWebViewFragmentUseCase: ShowGenericWebViewFragmentUseCase,
    ): SecureDepositUrlLoadingHandler = SecureDepositUrlLoadingHandler(
        createSuccessfulDepositTransactionUseCase,
        shouldOpenInExternalBrowserUseCase,
        secureBrowserManager,
        fpsdkConfigFlow,
        showGenericWebViewFragmentUseCase,
    )
}
