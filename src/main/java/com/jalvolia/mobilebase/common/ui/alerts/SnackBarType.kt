/*
 * Two snackbar kinds carried by SnackbarMessage and SnackbarVisualsCustom, both defaulting to
 * GAMING.
 */
package com.jalvolia.mobilebase.common.ui.alerts

enum class SnackBarType { GAMING, JACKPOT }
