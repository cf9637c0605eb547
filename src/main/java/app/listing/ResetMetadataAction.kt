/*
 * Invoking this object first replaces the shared state with resetMetadataState through
 * updateMetadataState, then calls navigateTo with the navigator and 3.
 */
package app.listing

import androidx.compose.runtime.MutableState
import app.metadata.MetadataState
import app.metadata.updateMetadataState
import androidx.navigation.NavHostController

class ResetMetadataAction(
    val state: MutableState<MetadataState>,
    val navigator: NavHostController
) : () -> Unit {
    override fun invoke() {
        updateMetadataState(resetMetadataState, state)
        navigateTo(navigator, 3)
    }
}
