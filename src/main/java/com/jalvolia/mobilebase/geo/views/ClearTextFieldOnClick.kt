/*
 * Click handler that resets the text field state to an empty value first, then reports the empty
 * string through the change callback.
 */
package com.jalvolia.mobilebase.geo.views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class ClearTextFieldOnClick(
    private val onTextChanged: (String) -> Unit,
    private val textDelegate: MutableState<TextFieldValue>
) : Function0<Unit> {
    override fun invoke() {
        textDelegate.value = TextFieldValue("")
        onTextChanged("")
    }
}
