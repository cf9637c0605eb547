/*
 * Holds a promo's view state, load status and visibility as Compose state, so reading any of the
 * public getters inside composition recomposes when the SDK writes them.
 */
package com.jalvolia.marketingplatformsdk.core.state

import androidx.compose.runtime.mutableStateOf

public class PromoComposableState {
    /**
     * Starts NOT_MOUNTED while load status starts IS_LOADING, so the two can disagree until a view
     * state is written.
     */
    internal val mutableViewState = mutableStateOf(PromoViewState.NOT_MOUNTED)
    internal val mutableLoadStatus = mutableStateOf(LoadStatus.IS_LOADING)
    internal val mutableIsVisible = mutableStateOf(false)

    public val loadStatus: LoadStatus
        get() = mutableLoadStatus.value

    public val viewState: PromoViewState
        get() = mutableViewState.value

    public val isVisible: Boolean
        get() = mutableIsVisible.value
}
