/*
 * Initializer for a remembered text field state: each call returns a new observable state holding
 * an empty text value.
 */
package com.jalvolia.mobilebase.geo.views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

internal object ClearTextFieldTextInit : Function0<MutableState<TextFieldValue>> {
    override fun invoke(): MutableState<TextFieldValue> =
        mutableStateOf(TextFieldValue(""))
}
