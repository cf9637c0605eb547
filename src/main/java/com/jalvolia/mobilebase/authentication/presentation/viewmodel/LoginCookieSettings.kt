/*
 * Sets two cookies on the login URL so the authentication web page can tell it is running inside
 * the native Android app. On construction it starts an IO coroutine that collects the app config
 * state flow and rewrites the cookies for the current environment on each emission. The login URL
 * depends on that environment and on whether the product operator is JalvoLia. reset applies the
 * same cookies directly on the caller's thread.
 */
package com.jalvolia.mobilebase.authentication.presentation.viewmodel

import android.webkit.CookieManager
import com.jalvolia.accountplatform.core.model.DKOperator
import com.jalvolia.app.Environment
import com.jalvolia.app.Operator
import com.jalvolia.app.ProductInfo
import com.jalvolia.mobilebase.DKMobileBaseEnvironment
import com.jalvolia.mobilebase.Dev
import com.jalvolia.mobilebase.Preprod
import com.jalvolia.mobilebase.Production
import com.jalvolia.mobilebase.Test
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Class that controls what cookies need to be set in order to allow
 * the Authentication WebView interact with the native layer
 *
 * */
class LoginCookieSettings(
    private val cookieManager: CookieManager,
    private val appConfigManager: AppConfigManager,
    private val productInfo: ProductInfo
) {
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO

    init {
        // Whenever the environment changes, update cookies for the new environment.
        CoroutineScope(coroutineDispatcher).launch {
            // The scope is never cancelled, so collection lasts as long as the flow keeps
            // emitting.
            appConfigManager.stateFlow.collect {
                refreshLoginCookie(appConfigManager.stateFlow.value.environment)
            }
        }
    }

    private fun refreshLoginCookie(environment: Environment) {
        // Any environment outside the four listed falls back to the production login URL.
        val mbEnvironment: DKMobileBaseEnvironment = when (environment) {
            Environment.PROD -> Production()
            Environment.TEST -> Test()
            Environment.PREPROD -> Preprod()
            Environment.DEV -> Dev()
            else -> Production()
        }

        // Every operator other than JalvoLia is treated as GoldenNuggetCasino.
        val operator =
            if (productInfo.operator is Operator.JalvoLia) DKOperator.Jalvolia else DKOperator.GoldenNuggetCasino
        val loginUrl = operator.loginURL(mbEnvironment)
        // Both cookies go to the same URL string, so the web page gets them together.
        cookieManager.setCookie(loginUrl.toString(), "isNativeSportsbook=1")
        cookieManager.setCookie(loginUrl.toString(), "isNativeAndroid=1")
    }

    /**
     * The logout middleware calls this after clearing user data, which puts the cookies back
     * without waiting for a config change.
     */
    fun reset() {
        refreshLoginCookie(appConfigManager.stateFlow.value.environment)
    }
}
