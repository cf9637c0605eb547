/*
 * Adds helpers that inject a JavaScript bridge into a webview view model and register a
 * button-redirect handler on a webview configuration.
 */
package com.jalvolia.mobilebase.webview

import com.jalvolia.mobilebase.DKStandardWebViewViewModel
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.InjectableScript
import com.jalvolia.mobilebase.webview.model.ButtonRedirect

/**
 * Defines window.dkJsBridge only if it is absent. dkCallApp wraps the name and JSON payload into
 * one string for dkAndroidJsBridge.invokeAction, then reports the page location.
 */
val DEFAULT_JS_BRIDGE = InjectableScript(
    "window.dkJsBridge=window.dkJsBridge||{dkCallApp:(d,o,i)=>{var n=JSON.stringify({name:d,payloadJson:JSON.stringify(o)});dkAndroidJsBridge.invokeAction(n)},getAppContext:()=>window.dkAppContext},window.dkJsBridge.dkCallApp(\"DK_JS_BRIDGE_INITIALIZED\",{location:window.location.href});"
)

fun DKStandardWebViewViewModel.addDefaultJSBridge() {
    addUserScripts(listOf(DEFAULT_JS_BRIDGE))
}

/**
 * Mutates this configuration and returns it for chaining.
 */
fun DKWebViewConfiguration.addDefaults(navigateToDeeplink: (String) -> Unit): DKWebViewConfiguration {
    messageDispatcher.addHandler("BUTTON_REDIRECT", ButtonRedirect::class.java) {
        navigateToDeeplink(it.mobileRedirectLink)
    }

    return this
}

/**
 * Works on any receiver, nullable or not.
 */
fun <T> T.isNull(): Boolean = this == null
