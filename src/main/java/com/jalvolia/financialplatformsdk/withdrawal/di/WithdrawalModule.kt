/*
 * Builds the withdrawal URL use case and the error handler for WithdrawalComponent; the config
 * flow, auth flow and coroutine scope they need are not provided here and must come from the graph
 * this subcomponent attaches to.
 */
package com.jalvolia.financialplatformsdk.withdrawal.di

import com.jalvolia.financialplatformsdk.auth.FPAuthEvent
import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig
import com.jalvolia.financialplatformsdk.oauth.usecase.FormatSecureBrowserUrlSchemeUseCase
import com.jalvolia.financialplatformsdk.withdrawal.handler.WithdrawalErrorHandler
import com.jalvolia.financialplatformsdk.withdrawal.usecase.GetWithdrawalUrlUseCase
import dagger.Module
import dagger.Provides

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.StateFlow

/**
 * Provides withdrawal scoped dependencies related to secure withdrawals.
 */
@Module
internal class WithdrawalModule {
    /**
     * Scoped, so each WithdrawalComponent holds one instance of this use case.
     */
    @Provides
    @WithdrawalScope
    fun providesGenerateWithdrawalUrlUseCase(fpsdkConfigFlow: StateFlow<FPSDKConfig>): GetWithdrawalUrlUseCase {
        // A fresh FormatSecureBrowserUrlSchemeUseCase is built for each use case rather than
        // injected.
        return GetWithdrawalUrlUseCase(
            fpsdkConfigFlow,
            FormatSecureBrowserUrlSchemeUseCase()
        )
    }

    @Provides
    @WithdrawalScope
    fun providesWithdrawalErrorHandler(
        authEventFlow: StateFlow<FPAuthEvent>,
        coroutineScope: CoroutineScope
    ): WithdrawalErrorHandler {
        return WithdrawalErrorHandler(authEventFlow, coroutineScope)
    }
}
