/*
 * Defines the store actions for the widget: a loading signal, or loaded content replacing it.
 */
package com.jalvolia.accountplatform.responsiblegaming.presentation.widget

import com.jalvolia.redux.Action

sealed class RGContentAction : Action {
    object Loading : RGContentAction()
    data class RgContent(val contentUi: RgContentUi) : RGContentAction()
}
