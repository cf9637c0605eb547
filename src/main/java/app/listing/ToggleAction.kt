/*
 * Click handler that flips a Boolean state each time it runs: false becomes true, true becomes
 * false.
 */
package app.listing

import androidx.compose.runtime.MutableState

private class ToggleAction(
    private val isVisibleState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        isVisibleState.value = isVisibleState.value.not()
    }
}
