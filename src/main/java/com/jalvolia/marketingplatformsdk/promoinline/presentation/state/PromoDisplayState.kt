package com.jalvolia.marketingplatformsdk.promoinline.presentation.state

/**
 * Represents the current display state of the promo presentation component.
 */
sealed interface PromoDisplayState {
    /**
     * The component is mounted.
     */
    object Mounted : PromoDisplayState

    /**
     * An error occurred, described by its message and stack trace.
     */
    data class Error(
        val message: String?,
        val stackTrace: String?
    ) : PromoDisplayState

    /**
     * The component is not mounted.
     */
    object NotMounted : PromoDisplayState
}
