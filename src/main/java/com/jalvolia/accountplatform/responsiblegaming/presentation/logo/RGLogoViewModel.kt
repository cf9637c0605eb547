/*
 * Derives the responsible-gaming logo URL from the account page config and holds it in a Redux
 * store. In init it collects the config flow in viewModelScope and dispatches each config's asset
 * host. The reducer rebuilds logoUrl from that host and ignores other actions. Collection ends
 * when the ViewModel is cleared.
 */
package com.jalvolia.accountplatform.responsiblegaming.presentation.logo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvolia.accountplatform.accountpage.domain.config.AccountPageConfig
import com.jalvolia.casino.testviews.ComposeStringUtils
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createStore
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class RGLogoViewModel(private val accountPageConfigStateFlow: StateFlow<AccountPageConfig>) : ViewModel() {

    val store: Store<RGLogoState> =
        createStore(
            { state: RGLogoState, action: Action ->
                when (action) {
                    is RGLogoAction.UpdateLogoUrl -> state.copy(logoUrl = getRgIconUrl(action))
                    else -> state
                }
            },
            RGLogoState()
        )

    init {
        viewModelScope.launch {
            accountPageConfigStateFlow.collect { config ->
                val host = config.accountPageProductConfig?.s3AssetHost ?: ""
                store.dispatch(RGLogoAction.UpdateLogoUrl(host))
            }
        }
    }

    private fun getRgIconUrl(action: RGLogoAction.UpdateLogoUrl): String {
        // A blank host is stored unchanged, so the icon file name alone never becomes the URL.
        if (action.host.isBlank()) return action.host
        return ComposeStringUtils.concatStrings(action.host, RG_ICON)
    }

    companion object {
        private const val RG_ICON = "ResponsibleGamingIcon.png"
    }
}
