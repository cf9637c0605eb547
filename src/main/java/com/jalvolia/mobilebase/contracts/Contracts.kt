/*
 * Extension functions on DKWebViewAppContext: one turns the context into a JavaScript statement
 * that assigns its JSON to a global, and the other builds a fixed test context.
 */
package com.jalvolia.mobilebase.contracts

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation

import java.util.UUID

fun DKWebViewAppContext.asGlobalJavaScriptDeclaration(): String {
    val serializedContext = GsonInstrumentation.toJson(Gson(), this)

    // If the Gson call yields null, the fixed error text is returned instead of a runnable script.
    return serializedContext
        ?.let { DKWebViewAppContext.SET_APP_CONTEXT_SCRIPT_PREFIX.plus(it) }
        ?: DKWebViewAppContext.APP_CONTEXT_ENCODING_ERROR_SCRIPT
}

/**
 * The receiver is ignored; each call builds a new context with a fresh random ad id.
 */
fun DKWebViewAppContext.testData(): DKWebViewAppContext =
    DKWebViewAppContext(
        "1.4",
        "DKMobileBaseTestApp",
        "dktest",
        DeviceInfo(
            "deviceModel",
            "deviceMake",
            "systemName",
            "systemVersion",
            UUID.randomUUID().toString()
        ),
        mapOf(),
        UserData(geolocation = "anywhere", siteExperience = "US-SB"),
        null,
    )
