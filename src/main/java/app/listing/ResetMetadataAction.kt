package app.listing

import androidx.compose.runtime.MutableState
import app.metadata.MetadataState
import app.metadata.updateMetadataState
import z4.y_2

class ResetMetadataAction(
    val state: MutableState<MetadataState>,
    val navigator: y_2
) : () -> Unit {
    /**
     * The state is reset first, then navigation runs.
     */
    override fun invoke() {
        updateMetadataState(resetMetadataState, state)
        navigateTo(navigator, 3)
    }
}
