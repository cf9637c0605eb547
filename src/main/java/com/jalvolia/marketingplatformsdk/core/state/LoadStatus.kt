/*
 * Describes a promo's load outcome and maps it to the view state shown; empty counts as success.
 */
package com.jalvolia.marketingplatformsdk.core.state

public enum class LoadStatus {
    IS_LOADING,
    IS_SUCCESS,
    IS_ERROR,
    IS_EMPTY;

    internal fun toViewState(): PromoViewState =
        when (this) {
            // An empty load still renders as SUCCESS; only IS_ERROR reaches the else branch.
            IS_EMPTY,
            IS_SUCCESS,
            -> PromoViewState.SUCCESS

            IS_LOADING -> PromoViewState.IS_LOADING
            else -> PromoViewState.ERROR
        }
}
