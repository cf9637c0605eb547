/*
 * Single Redux action carrying the host that the logo URL is built from.
 */
package com.jalvolia.accountplatform.responsiblegaming.presentation.logo

import com.jalvolia.redux.Action

sealed class RGLogoAction : Action {
    data class UpdateLogoUrl(val host: String) : RGLogoAction()
}
