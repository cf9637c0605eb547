/*
 * Navigation callback for previews whose body returns Unit and ignores the URLs, current URL and
 * activity.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.activity.ComponentActivity

internal object GameViewPreviewNavigation : (List<String>, String, ComponentActivity) -> Unit {
    override fun invoke(urls: List<String>, currentUrl: String, activityComponent: ComponentActivity) = Unit
}
