package com.jalvolia.mobilebase.common.ui.alerts

import androidx.compose.material3.SnackbarDuration

/**
 * Sealed class to handle duration selection for custom styled Snackbar messages.
 */
sealed class SnackDuration {
    /**
     * Duration selection using a default duration value
     * @param duration From [SnackbarDuration]
     */
    data class Default(val duration: SnackbarDuration) : SnackDuration()

    /**
     * Duration selection for 'Custom' time where a long value in milliseconds can be provided
     * @param milliseconds Long value representing 'time' to show the Snackbar.
     */
    data class Custom(val milliseconds: Long) : SnackDuration()
}
