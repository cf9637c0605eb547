/*
 * Names dialog routes as a closed set of objects, each carrying its base route string, with
 * helpers that add slash-separated path segments.
 */
package com.jalvolia.gaming.common.navigation

sealed class DkDialog(val route: String) {
    object PlaystoreRestrictedModal : DkDialog("playstore_restricted_modal")
    object DefaultModal : DkDialog("default_modal")
    object DefaultScreen : DkDialog("test_dialog_default")
    object ConfirmationScreen : DkDialog("test_dialog_confirmation")
    object WarningScreen : DkDialog("test_dialog_warning")
    object ErrorScreen : DkDialog("test_dialog_error")

    /**
     * createRoute adds exactly one segment, giving the same result as withArgs(data).
     */
    object CasinoGameLaunchFail : DkDialog("casino_launch_fail_dialog") {
        fun createRoute(data: String) = "casino_launch_fail_dialog/$data"
    }

    object CasinoGameCommon : DkDialog("casino_common_dialog") {
        fun createRoute(data: String) = "casino_common_dialog/$data"
    }

    /**
     * This adds "/arg" for each argument in order. For example, DefaultModal.withArgs("a", "b")
     * gives "default_modal/a/b", and with no arguments it returns the route alone.
     */
    fun withArgs(vararg arguments: String) = buildString {
        append(route)
        arguments.forEach { arg ->
            append("/$arg")
        }
    }
}
