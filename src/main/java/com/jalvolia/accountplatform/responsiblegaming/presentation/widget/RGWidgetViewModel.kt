/*
 * Loads responsible-gaming rich text for one flow type and exposes it through a redux-style store
 * that starts in a loading state. Construction launches the fetch in the view model scope, using
 * the site experience current in the config flow at that moment. A failed fetch is retried once
 * with a fallback site experience chosen by operator. If the retry also fails, a fallback-text
 * event is tracked and the store receives content with null text. The companion factory gets
 * instances from the dependency component instead of calling the internal constructor.
 */
package com.jalvolia.accountplatform.responsiblegaming.presentation.widget

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvolia.accountplatform.accountpage.di.InjectorProvider
import com.jalvolia.accountplatform.accountpage.domain.config.AccountPageConfig
import com.jalvolia.accountplatform.accountpage.domain.model.AccountPageAppInfo
import com.jalvolia.accountplatform.responsiblegaming.analytics.RGEverywhereTrackingManager
import com.jalvolia.accountplatform.responsiblegaming.domain.GetRgContentUseCase
import com.jalvolia.accountplatform.responsiblegaming.domain.entity.FlowType
import com.jalvolia.accountplatform.responsiblegaming.domain.entity.RGResponse
import com.jalvolia.accountplatform.responsiblegaming.domain.entity.RgContent
import com.jalvolia.app.Operator
import com.jalvolia.app.SiteExperience
import com.jalvolia.redux.Store
import com.jalvolia.redux.createStore
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class RGWidgetViewModel internal constructor(
    private val appInfo: AccountPageAppInfo,
    private val accountPageConfigFlow: StateFlow<AccountPageConfig>,
    private val getRgContentUseCase: GetRgContentUseCase,
    private val flowType: FlowType,
    private val trackingManager: RGEverywhereTrackingManager,
) : ViewModel() {

    /**
     * Created on first access, which happens from the init fetch; the reducer clears isLoading
     * only when content arrives, and any other action returns the state unchanged.
     */
    val store: Store<RGContentState> by lazy {
        createStore(
            initialState = RGContentState(isLoading = true),
            reducer = { state, action ->
                when (action) {
                    is RGContentAction.Loading -> state.copy(isLoading = true)

                    is RGContentAction.RgContent -> {
                        state.copy(
                            isLoading = false,
                            uiData = action.contentUi
                        )
                    }

                    else -> state
                }
            }
        )
    }

    init {
        viewModelScope.launch {
            // Reads the config's value once, so later emissions of the flow do not start a new
            // fetch.
            getRgContent(accountPageConfigFlow.value.siteExperience, flowType)
        }
    }

    /**
     * Picks the retry site experience by operator alone; the site experience of the failed request
     * plays no part.
     */
    private fun getFallbackRequestSiteExperience(): SiteExperience {
        return if (appInfo.operator == Operator.GoldenNugget) {
            SiteExperience(
                name = "US-CS-GNOG"
            )
        } else {
            SiteExperience(
                name = "US-DK"
            )
        }
    }

    private suspend fun getRgContent(
        siteExperience: SiteExperience,
        flowType: FlowType,
    ) {
        store.dispatch(RGContentAction.Loading)
        var currentSiteExperience = siteExperience

        // First attempt uses the given site experience, the second one the fallback
        for (i in 0..1) {
            // At most two attempts: for example, if the first call fails and the second, made with
            // the fallback, succeeds, content is dispatched and nothing is tracked.
            when (val response = getRgContentUseCase(
                flowType = flowType,
                siteExperience = currentSiteExperience
            )) {
                is RGResponse.Failure -> {
                    currentSiteExperience = getFallbackRequestSiteExperience()
                    continue
                }

                is RGResponse.Success -> {
                    // Returning here skips the tracking and the empty-content dispatch below.
                    store.dispatch(RGContentAction.RgContent((response.data as RgContent).toUiModel()))
                    return
                }
            }
        }

        // Reached only after both attempts fail, so the tracked name is that of the fallback site
        // experience.
        trackingManager.trackFallbackTextUsed(
            flowType = flowType,
            rgeContentSiteExperience = currentSiteExperience.name
        )
        // Null text still clears isLoading, so the UI leaves its loading state even without
        // content.
        store.dispatch(RGContentAction.RgContent(RgContentUi(richText = null)))
    }

    companion object {
        fun create(
            flowType: FlowType,
        ): RGWidgetViewModel {
            return InjectorProvider
                .instance
                .rgComponent()
                .create(
                    flowType = flowType
                )
                .rGWidgetViewModel
        }
    }
}
