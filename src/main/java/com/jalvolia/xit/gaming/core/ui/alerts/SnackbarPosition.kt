/*
 * Vertical placement of a snackbar; SnackbarMessage defaults to TOP.
 */
package com.jalvolia.xit.gaming.core.ui.alerts

enum class SnackbarPosition {
    TOP, BOTTOM
}
