package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.activity.f_2

/**
 * All three arguments are ignored, even when the URL list is empty.
 */
internal object GameViewNoOpNavigation : (urls: List<String>, currentUrl: String, activityComponent: f_2) -> Unit {
    override fun invoke(
        urls: List<String>,
        currentUrl: String,
        activityComponent: f_2,
    ) {
        // no-op
    }
}
