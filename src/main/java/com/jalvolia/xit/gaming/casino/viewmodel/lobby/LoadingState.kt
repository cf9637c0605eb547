/*
 * Closed set of four singleton load states, so a when over them can be exhaustive.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.lobby

sealed class LoadingState {
    object NotStarted : LoadingState()
    object Loading : LoadingState()
    object Success : LoadingState()
    object NotFound : LoadingState()
}
