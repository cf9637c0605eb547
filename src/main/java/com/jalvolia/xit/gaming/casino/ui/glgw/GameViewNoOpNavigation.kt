/*
 * Navigation callback for previews that receives a URL list, the current URL and an activity, and
 * ignores all three.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.activity.ComponentActivity

internal object GameViewNoOpNavigation : (List<String>, String, ComponentActivity) -> Unit {
    override fun invoke(
        urls: List<String>,
        currentUrl: String,
        activityComponent: ComponentActivity,
    ) {
        // no-op
    }
}
