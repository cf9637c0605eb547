/*
 * Builds the address of the withdrawal web form from the current configuration snapshot. The host
 * property reads the environment and operator from the config flow each time it is accessed. It
 * chooses a production, preprod or test host for that operator. Invoking the use case combines
 * that host with the product's entry source, a fixed version and a URL scheme formatted for the
 * withdrawal secure-browser flow.
 */
package com.jalvolia.financialplatformsdk.withdrawal.usecase

import com.jalvolia.financialplatformsdk.domain.models.DKOperator
import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig
import com.jalvolia.financialplatformsdk.domain.models.SecureBrowserFlowType
import com.jalvolia.financialplatformsdk.domain.models.entrySource
import com.jalvolia.financialplatformsdk.oauth.usecase.FormatSecureBrowserUrlSchemeUseCase
import com.jalvolia.mobilebase.Preprod
import com.jalvolia.mobilebase.Production
import kotlinx.coroutines.flow.StateFlow

internal class GetWithdrawalUrlUseCase(
    private val fpsdkConfigFlow: StateFlow<FPSDKConfig>,
    private val formatSecureBrowserUrlSchemeUseCase: FormatSecureBrowserUrlSchemeUseCase,
) {

    /**
     * Because this `when` is used as an expression over an enum, it must cover every operator.
     * Adding an operator will not compile until each of the three host maps has a branch for it.
     */
    private fun preProdHost(
        operator: DKOperator,
    ): String = when (operator) {
        DKOperator.JALVOLIA -> "www.draftkingspreprod.com"
        DKOperator.GOLDENNUGGET_CASINO -> "www.goldennuggetcasinopreprod.com"
    }

    private fun prodHost(
        operator: DKOperator,
    ): String = when (operator) {
        DKOperator.JALVOLIA -> "www.jalvolia.com"
        DKOperator.GOLDENNUGGET_CASINO -> "www.goldennuggetcasino.com"
    }

    private fun testHost(
        operator: DKOperator,
    ): String = when (operator) {
        DKOperator.JALVOLIA -> "www.draftkingstest.com"
        DKOperator.GOLDENNUGGET_CASINO -> "www.goldennuggetcasinotest.com"
    }

    /**
     * Recomputed from the flow's latest value on every access. Any environment that is neither
     * Production nor Preprod falls through to the test host.
     */
    val host: String
        get() {
            val environment = fpsdkConfigFlow.value.appHost.environment
            val operator = fpsdkConfigFlow.value.operator
            return when {
                environment is Production -> prodHost(operator)
                environment is Preprod -> preProdHost(operator)
                else -> testHost(operator)
            }
        }

    operator fun invoke() : String {
        val config = fpsdkConfigFlow.value
        val product = config.product
        val urlScheme = formatSecureBrowserUrlSchemeUseCase(config.appHost.deepLinkPrefix, SecureBrowserFlowType.Withdrawal)
        return "https://$host/account/withdrawal/form?" +
            "entrySource=${product.entrySource(false)}" +
            "&version=3" +
            "&urlScheme=$urlScheme" +
            "&trustlyUrlScheme=$urlScheme"
    }
}
