/*
 * Sends each back press to onBackPressed, which must be set before the first press arrives while
 * the handler is enabled.
 */
package app.listing

import androidx.activity.OnBackPressedCallback

class BackPressHandler(enabled: Boolean) : OnBackPressedCallback(enabled) {
    lateinit var onBackPressed: () -> Unit

    override fun handleOnBackPressed() {
        onBackPressed()
    }
}
