/*
 * Forwards a deferred back press: it waits one frame, then calls the dispatcher if one was given,
 * and afterwards clears the shared handled flag.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.awaitFrame

internal class BackPressHandler(
    private val onBackPressedDispatcher: OnBackPressedDispatcher?,
    private val backPressHandled: MutableState<Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Wait for the next frame before forwarding the back press.
        awaitFrame()
        onBackPressedDispatcher?.onBackPressed()
        // The flag is reset to false even when the dispatcher is null.
        backPressHandled.value = false
    }
}
