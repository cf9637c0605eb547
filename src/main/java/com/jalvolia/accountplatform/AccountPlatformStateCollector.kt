/*
 * Drives an APWebViewActivity from the view model's store. It collects every state emitted on
 * stateFlow and turns it into activity actions: setting a result, finishing, launching a nested
 * attestation screen or showing a registration dialog. Handled states are followed by a ResetState
 * dispatch back into the same store, except in the branches that finish the activity directly.
 * collectAccountPlatformState suspends for as long as the flow is collected, so it must be
 * launched from a coroutine scope.
 */
package com.jalvolia.accountplatform

import android.content.Intent

import com.jalvolia.accountplatform.util.DialogFactory
import com.jalvolia.mobilebase.WebCookieManagerSync

/** Collect and act upon view model state. */
internal class AccountPlatformStateCollector(private val activity: APWebViewActivity) {
    @Suppress("RedundantSuspendModifier")
    suspend fun collectAccountPlatformState() {
        val model = activity.accountPlatformViewModel

        model.store.stateFlow
            .collect { state ->
                val resultData = state.resultData
                // Branch order decides overlapping states. For example, a state with resultData
                // set, showRegistrationDialog true and activityFinished true matches the
                // activityFinished branch first, so the activity finishes with no dialog and no
                // result set here.
                when {
                    resultData != null && !state.showRegistrationDialog -> {
                        activity.markAPSessionAsIdle()
                        // Conclude all activities with the provided results.
                        val (code, intent) = resultData
                        activity.setResult(code, intent)

                        if (state.activityFinished) {
                            activity.finish()
                        } else {
                            // Reached when a result is set but the activity stays open.
                            activity.accountPlatformViewModel.store.dispatch(AccountPlatformAction.ResetState)
                        }
                    }
                    state.activityFinished -> {
                        activity.markAPSessionAsIdle()
                        // Make sure the activity finishes.
                        activity.finish()
                    }
                    state.openAttestation -> {
                        val attestationActivityIntent = Intent(activity, APWebViewActivity::class.java).apply {
                            putExtra(
                                "appHost",
                                activity.dkStandardWebViewViewModel.appHost
                            )
                            putExtra("ApEntry", AccountPlatformEntry.ATTESTATION)
                            putExtra("hideDismissalButton", false)
                            putExtra("CookieSyncBehavior", WebCookieManagerSync())
                            putExtra("activityLaunchInternalOnly", true)
                        }
                        activity.startActivity(attestationActivityIntent)
                        activity.accountPlatformViewModel.store.dispatch(AccountPlatformAction.ResetState)
                    }
                    resultData != null && state.showRegistrationDialog -> {
                            // The confirm callback uses resultData captured from this emission, so
                            // the ResetState dispatched just after showing the dialog does not
                            // change which result is set when the user confirms. The other button
                            // only dismisses.
                            DialogFactory.showRegistrationDialog(
                                activity,
                                state.isPostAccountCreation,
                                { dialog, _ ->
                                    dialog.dismiss()
                                },
                                { _, _ ->
                                    activity.markAPSessionAsIdle()
                                    // Conclude all activities with the provided results.
                                    val (code, intent) = resultData
                                    activity.setResult(code, intent)
                                    activity.finish()
                                }
                            )
                            activity.accountPlatformViewModel.store.dispatch(AccountPlatformAction.ResetState)
                    }
                }
            }
    }
}
