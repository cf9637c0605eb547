package com.jalvolia.mobilebase.navigation.utils

/**
 * Being sealed, a when over these events can be exhaustive; NavigateUp carries no data, so it is a
 * single object.
 */
sealed class UiEvent {
    /** @param route Identifier for the route to navigate to within the NavHost */
    data class Navigate(val route: String) : UiEvent()

    /** Goes back to the previous route in the NavController backstack */
    object NavigateUp : UiEvent()

    /** Navigate to a new route within the bottom tab view, restoring previous bottom tab position */
    data class BottomTabSwitch(val route: String) : UiEvent()

    /** Displays a snackbar with [message] on the active, visible screen */
    data class ShowSnackBar(val message: UiText) : UiEvent()
}
