/*
 * Declares the closed set of actions the fresh download landing page can dispatch through its
 * redux store, covering promo loading and its outcome, login or sign-up and their result,
 * skipping, opening the terms link and page load. Each subclass passes a fixed name to the Action
 * base and carries only that step's data.
 */
package com.jalvolia.accountplatform.fdlp.presentation.action

import androidx.activity.ComponentActivity
import com.jalvolia.accountplatform.fdlp.auth.FdlpAuthenticationManager
import com.jalvolia.accountplatform.fdlp.event.FdlpEvent
import com.jalvolia.accountplatform.fdlp.presentation.state.FDLPPromoViewState
import com.jalvolia.accountplatform.results.APResult
import com.jalvolia.redux.Action
import java.net.URL

/**
 * Because the class is sealed, a when over these actions can be exhaustive without an else branch.
 */
sealed class  FreshDownloadLandingPageAction(override val name: String) : Action
{
    data class LoadPromo constructor(
        val siteExperience: String
    ) : FreshDownloadLandingPageAction("LoadPromo")

    data class OnPromoLoaded constructor(
        val promo: String,
        val fdlpViewState: FDLPPromoViewState
    ) : FreshDownloadLandingPageAction("OnPromoLoaded")

    // Failure details travel as nullable strings rather than a Throwable, alongside a view state
    // just as in OnPromoLoaded.
    data class OnPromoError constructor(
        val message: String?,
        val errorStackTrace: String?,
        val exception: String?,
        val fdlpViewState: FDLPPromoViewState
    ) : FreshDownloadLandingPageAction("OnPromoError")

    object ResetLoading : FreshDownloadLandingPageAction("ResetLoading")

    // Data class equality compares the onEvent lambda by reference, so two Login actions are equal
    // only when they share the same callback instance.
    data class Login constructor(
        val onEvent: (FdlpEvent) -> Unit,
        val authenticationManager: FdlpAuthenticationManager
    ) : FreshDownloadLandingPageAction("Login")

    data class SignUp constructor(
        val onEvent: (FdlpEvent) -> Unit,
        val authenticationManager: FdlpAuthenticationManager
    ) : FreshDownloadLandingPageAction("SignUp")

    // isLogin records whether the result answers a Login or a SignUp action.
    data class OnAuthenticationComplete constructor(
        val isLogin: Boolean,
        val result: APResult,
        val onEvent: (FdlpEvent) -> Unit
    ) : FreshDownloadLandingPageAction("OnAuthenticationComplete")

    data class Skip constructor(
        val pageShown: Boolean,
        val onEvent: (FdlpEvent) -> Unit,
    ) : FreshDownloadLandingPageAction("Skip")

    data class OpenTermsLink constructor(
        val activity: ComponentActivity,
        val url: URL
    ) : FreshDownloadLandingPageAction("OpenTermsLink")

    // The name strings must stay distinct across subclasses to tell actions apart by name.
    data class OnPageLoad constructor(
        val onEvent: (FdlpEvent) -> Unit
    ) : FreshDownloadLandingPageAction("OnPageLoad")

}
