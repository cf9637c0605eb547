/*
 * Presents the shared AppReviewManager to the UI as a ViewModel, forwarding both interface members
 * to it and keeping no state of its own.
 */
package com.jalvolia.mobilebase.common.appreview.viewmodel

import androidx.lifecycle.ViewModel
import com.jalvolia.mobilebase.common.appreview.manager.AppReviewManager
import com.jalvolia.mobilebase.navigation.linkHandling.IAppReviewManager

class AppReviewViewModel(private val reviewManager: AppReviewManager): ViewModel(), IAppReviewManager {
    override val links: List<String>
        get() = reviewManager.links

    override fun openReview(force: Boolean) {
        reviewManager.openReview(force)
    }

}
