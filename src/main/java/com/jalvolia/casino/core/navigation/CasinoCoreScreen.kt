package com.jalvolia.casino.core.navigation

import com.jalvolia.mobilebase.navigation.DKScreen
import com.jalvolia.mobilebase.utils.JsonUtils

/**
 * Sealed class that defines the screens that can be navigated to in the app.
 */
sealed class CasinoCoreScreen(route: String) : DKScreen(route) {

    object CasinoCreditsDialog : 
        CasinoCoreScreen("casino-credits-model/{data}?analyticsProps={analyticsProps}") {
        /**
         * With no analyticsProps the result ends in a bare "?", e.g. withData("abc") gives
         * "casino-credits-model/abc?".
         */
        fun withData(data: String, analyticsProps: Map<String, Any?>? = null) = buildString {
            append(route.split('/').first())
            append("/$data?")
            analyticsProps?.let { append("analyticsProps=${JsonUtils().convertToString(it)}") }
        }
    }

}
