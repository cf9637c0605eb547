/*
 * Runs the optional back-press callback when one was given, then always records a back-button
 * click through the view model, even when the callback is null.
 */
package com.jalvolia.accountplatform.accountpage

import com.jalvolia.accountplatform.accountpage.analytics.AccountPageAnalyticsBuilder.TrackingValue
import com.jalvolia.accountplatform.accountpage.presentation.viewmodel.AccountPageViewModel

internal class AccountPageBackHandler(
    private val onBackPressed: (() -> Unit)?,
    private val accountPageViewModel: AccountPageViewModel
) : () -> Unit {
    override fun invoke() {
       onBackPressed?.invoke()
       accountPageViewModel.trackEvent(
            TrackingValue.Button.BACK_BUTTON_CLICKED
        )
    }
}
