package app.listing

import z4.y_2

/**
 * This implements () -> Unit, so it can be passed wherever a callback is expected.
 */
class NavigateBackAction(
    val navigator: y_2
) : () -> Unit {
    override fun invoke() {
        navigateTo(navigator, 7)
    }
}
