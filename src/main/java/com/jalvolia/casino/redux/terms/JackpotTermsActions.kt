/*
 * Initialize brings a guid to the middleware, which answers with SetJackpotState for the reducer
 * to store.
 */
package com.jalvolia.casino.redux.terms

import com.jalvolia.redux.Action

public sealed interface JackpotTermsActions : Action {
    public data class SetJackpotState(
        val url: String,
        val showInWebView: Boolean,
    ) : JackpotTermsActions

    public data class Initialize(val guid: String) : JackpotTermsActions
}
