/*
 * Builds the embedded deposit web URL from the current config, site-experience and currency flows
 * plus the TalkBack status. invoke reads the flows' values at call time. It picks a base URL by
 * operator and environment through getBaseUrl, chooses a path and a flow name from the deposit
 * flow type, then appends the query parameters. Values are appended as their plain string forms.
 * getHost exposes only the host of that same base URL.
 */
package com.jalvolia.financialplatformsdk.deposit.usecase

import com.jalvolia.financialplatformsdk.accessibility.AccessibilityStatusManager
import com.jalvolia.financialplatformsdk.domain.DepositConfig
import com.jalvolia.financialplatformsdk.domain.asDKBaseEmbeddedDepositURL
import com.jalvolia.financialplatformsdk.domain.asGNOGBaseEmbeddedDepositURL
import com.jalvolia.financialplatformsdk.domain.models.DKOperator
import com.jalvolia.financialplatformsdk.domain.models.DKSiteExperience
import com.jalvolia.financialplatformsdk.domain.models.DepositFlowType
import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig
import com.jalvolia.mobilebase.DKMobileBaseEnvironment
import kotlinx.coroutines.flow.StateFlow
import java.net.URL

class GetEmbeddedDepositUrlUseCase(
    private val fpsdkConfigFlow: StateFlow<FPSDKConfig>,
    private val siteExperienceFlow: StateFlow<DKSiteExperience>,
    private val currencyCodeFlow: StateFlow<String>,
    private val formatEmbeddedDepositUrlSchemeUseCase: FormatEmbeddedDepositUrlSchemeUseCase,
    private val accessibilityStatusManager: AccessibilityStatusManager,
) {

    /**
     * Shares getBaseUrl with invoke, so this host matches the URL invoke builds from the same
     * config value.
     */
    fun getHost(): String {
        return getBaseUrl(
            fpsdkConfigFlow.value.operator,
            fpsdkConfigFlow.value.appHost.environment
        ).host
    }

    operator fun invoke(
        depositConfig: DepositConfig,
    ): String {
        // The config is read once into a local, so every config-derived parameter below comes from
        // one snapshot. Site experience and currency code are read from their own flows
        // separately.
        val fpsdkConfig = fpsdkConfigFlow.value
        val product = fpsdkConfig.product.value
        val env = fpsdkConfig.appHost.environment
        val operator = fpsdkConfig.operator
        val deepLinkPrefix = fpsdkConfig.appHost.deepLinkPrefix
        val siteExperience = siteExperienceFlow.value.name
        val isTalkbackEnabled = accessibilityStatusManager.isTalkbackEnabled

        val colorMode = depositConfig.colorMode.value
        val fundsNeeded = depositConfig.fundsNeeded

        val baseUrl = getBaseUrl(operator, env)
        // BALANCE uses the balance path, and every other flow type uses deposit; for example
        // INSUFFICIENT_FUNDS gives "<baseUrl>/deposit".
        val path = when (depositConfig.depositFlowType) {
            DepositFlowType.BALANCE -> "balance"
            else -> "deposit"
        }
        val url = StringBuilder("$baseUrl/$path")
        // This when is exhaustive without an else, so a new DepositFlowType constant will not
        // compile until it is mapped here. BALANCE and BASE both report flow=base.
        val flow = when(depositConfig.depositFlowType) {
            DepositFlowType.BALANCE, DepositFlowType.BASE -> "base"
            DepositFlowType.INSUFFICIENT_FUNDS -> "insufficientFunds"
        }
        url.apply {
            append("?product=$product")
            append("&siteExperience=$siteExperience")
            // always pass a url scheme for the deposit flow
            append("&urlScheme=${formatEmbeddedDepositUrlSchemeUseCase(deepLinkPrefix)}")
            append("&colorMode=$colorMode")
            append("&flow=$flow")
            append("&supportsExternalContentModal=true")
            append("&voiceoverEnabled=$isTalkbackEnabled")
            // The fundsNeeded parameter is left out entirely when the value is null.
            fundsNeeded?.let { append("&fundsNeeded=$fundsNeeded") }

            // Only the balance flow carries currencyCode, and that value is read from
            // currencyCodeFlow at this point.
            if (depositConfig.depositFlowType == DepositFlowType.BALANCE) {
                append("&currencyCode=${currencyCodeFlow.value}")
            }
        }
        return url.toString()
    }

    companion object {
        /**
         * Exhaustive over DKOperator, so each operator must map to an environment-specific base
         * URL.
         */
        fun getBaseUrl(
            operator: DKOperator,
            env: DKMobileBaseEnvironment
        ): URL = when (operator) {
            DKOperator.JALVOLIA -> env.asDKBaseEmbeddedDepositURL
            DKOperator.GOLDENNUGGET_CASINO -> env.asGNOGBaseEmbeddedDepositURL
        }
    }
}
