/*
 * Builds the secure deposit web URL for the single FPSDKConfig and optional SecureDepositConfig
 * given at construction. invoke joins the operator and environment base URL with a fixed subpath.
 * It then appends the version, entry source, success deep link, app name and URL scheme, with the
 * scheme sent a second time as trustlyUrlScheme. It also appends whichever attempt, amount and
 * method values the deposit config supplies. host reuses the same base URL choice and is computed
 * once.
 */
package com.jalvolia.financialplatformsdk.deposit.usecase

import com.jalvolia.financialplatformsdk.deposit.fragment.SecureDepositWebViewFragment
import com.jalvolia.financialplatformsdk.domain.asDKBaseSecureDepositURL
import com.jalvolia.financialplatformsdk.domain.asGNOGBaseSecureDepositURL
import com.jalvolia.financialplatformsdk.domain.models.DKOperator
import com.jalvolia.financialplatformsdk.domain.models.FPSDKConfig
import com.jalvolia.financialplatformsdk.domain.models.SecureBrowserFlowType
import com.jalvolia.financialplatformsdk.domain.models.SecureDepositConfig
import com.jalvolia.financialplatformsdk.domain.models.entrySource
import com.jalvolia.financialplatformsdk.oauth.usecase.FormatSecureBrowserUrlSchemeUseCase
import com.jalvolia.mobilebase.DKMobileBaseEnvironment
import java.net.URL

internal class GetSecureDepositUrlUseCase(
    private val fpsdkConfig: FPSDKConfig,
    private val secureDepositConfig: SecureDepositConfig?,
    private val formatSecureBrowserUrlSchemeUseCase: FormatSecureBrowserUrlSchemeUseCase = FormatSecureBrowserUrlSchemeUseCase(),
) {
    /**
     * Computed on first access and then cached; fpsdkConfig cannot be reassigned, so the cached
     * host keeps matching the base URL invoke uses.
     */
    val host: String by lazy {
        getBaseUrl(fpsdkConfig.operator, fpsdkConfig.appHost.environment).host
    }

    operator fun invoke(): String {
        val product = fpsdkConfig.product
        val env = fpsdkConfig.appHost.environment
        val operator = fpsdkConfig.operator

        val baseUrl = getBaseUrl(operator, env)
        val url = StringBuilder("$baseUrl/${SUBDOMAIN}")
        val deepLinkPrefix = fpsdkConfig.appHost.deepLinkPrefix
        val appName = fpsdkConfig.appHost.name
        // One scheme value, built for the SecureDeposit flow type, feeds both urlScheme and
        // trustlyUrlScheme below.
        val urlScheme = formatSecureBrowserUrlSchemeUseCase(deepLinkPrefix, SecureBrowserFlowType.SecureDeposit)
        url.apply {
            append("?version=$SECURE_DEPOSIT_WEB_VIEW_VERSION")
            append("&entrySource=${product.entrySource(isSecureDeposit = true)}")
            // The success deep link is derived from the same deepLinkPrefix as the URL scheme.
            append("&nativeDeepLinkSuccessURL=${SecureDepositWebViewFragment.getSuccessfulDepositDeeplink(deepLinkPrefix)}")
            append("&urlScheme=$urlScheme")
            append("&appName=$appName")
            append("&trustlyUrlScheme=$urlScheme")
            // Each optional parameter is appended only when the config and that field are both
            // non-null, so a null secureDepositConfig adds none of the three.
            secureDepositConfig?.attemptId?.let { append("&attemptId=${secureDepositConfig.attemptId}") }
            secureDepositConfig?.setAmount?.let { append("&setAmount=${secureDepositConfig.setAmount}") }
            secureDepositConfig?.setMethod?.let { append("&setMethod=${secureDepositConfig.setMethod}") }
        }

        return url.toString()
    }

    private companion object {
        @Deprecated("This is deprecated in favour of using entrySource query param as SDK origin source in web")
        internal const val SUBDOMAIN: String = "app/deposit"

        @Deprecated("This is deprecated in favour of using entrySource query param as SDK origin source in web")
        internal const val SECURE_DEPOSIT_WEB_VIEW_VERSION = 6

        /**
         * Exhaustive over DKOperator; each operator maps to its own secure deposit base URL for
         * the environment.
         */
        fun getBaseUrl(
            operator: DKOperator,
            env: DKMobileBaseEnvironment
        ): URL = when (operator) {
            DKOperator.JALVOLIA -> env.asDKBaseSecureDepositURL
            DKOperator.GOLDENNUGGET_CASINO -> env.asGNOGBaseSecureDepositURL
        }
    }
}
