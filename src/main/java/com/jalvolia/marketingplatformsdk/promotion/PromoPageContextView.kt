package com.jalvolia.marketingplatformsdk.promotion

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel

import com.jalvolia.marketingplatformsdk.promotion.viewmodel.PromoPageContextViewModel

/**
 * Builds a page context from the given views, asks the view model to load it and shows [block] with it.
 */
@Composable
fun PromoPageContextView(
    pageKey: String,
    viewKeyToViewContextMap: Map<String, PromoContext.View>,
    block: @Composable (PromoContext.Page) -> Unit,
) {
    val context = PromoContext.Page(
        pageKey = pageKey,
        viewKeyToPromoQueryParams = viewKeyToViewContextMap
    )
    // Keyed by pageKey, so each page gets its own view model.
    val viewModel: PromoPageContextViewModel = viewModel(
        key = "${context.pageKey}_PromoPageContextViewModel",
        factory = PromoPageContextViewModel.factory()
    )

    // Page is a data class, so the effect restarts only when pageKey or the map contents change,
    // not on every recomposition.
    LaunchedEffect(context) {
        viewModel.loadPage(context)
    }
    block(context)
}
