/*
 * Loading screen visibility flag; it is hidden by default when created.
 */
package com.jalvolia.casino.viewmodels

data class CasinoGameViewLoadingScreenState(
    val shouldShow: Boolean = false,
)
