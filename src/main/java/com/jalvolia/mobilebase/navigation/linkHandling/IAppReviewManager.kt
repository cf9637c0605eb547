package com.jalvolia.mobilebase.navigation.linkHandling

/**
 * This manager handles native app review display.
 */
interface IAppReviewManager {
    /**
     * Opens the in app review.
     *
     * @param force if true, the native app review will attempt to open even if conditions are not met
     */
    fun openReview(force: Boolean = false)

    /** The links of the app. */
    val links: List<String>
}
