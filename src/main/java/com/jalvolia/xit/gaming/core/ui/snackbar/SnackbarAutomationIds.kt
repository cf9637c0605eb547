/*
 * Constant tag strings naming the snackbar container, its message and its title.
 */
package com.jalvolia.xit.gaming.core.ui.snackbar

/** Automation identifiers */
object SnackbarAutomationIds {
    const val SNACKBAR = "snackbar"
    const val SNACKBAR_MESSAGE = "snackbar-message"
    const val SNACKBAR_TITLE = "snackbar-title"
}
