package com.jalvolia.accountplatform.fdlp.event

/**
 * Closed set of landing page events: page load, login and sign-up outcomes, and skip.
 */
sealed interface FdlpEvent {
    object OnPageLoad : FdlpEvent
    object OnLoginComplete : FdlpEvent
    object OnLoginFailure : FdlpEvent
    object OnSignUpComplete : FdlpEvent
    object OnSignUpFailure : FdlpEvent
    object OnSkip : FdlpEvent
}
