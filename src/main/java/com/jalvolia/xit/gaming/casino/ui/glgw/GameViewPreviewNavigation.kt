package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.activity.f_2

/**
 * Drops the URL list, the current URL and the component; nothing navigates.
 */
internal object GameViewPreviewNavigation : (urls: List<String>, currentUrl: String, activityComponent: f_2) -> Unit {
    override fun invoke(urls: List<String>, currentUrl: String, activityComponent: f_2) = Unit
}
