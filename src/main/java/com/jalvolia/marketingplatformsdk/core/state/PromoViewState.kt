/*
 * Lists the rendering phases a promo composable can be in.
 */
package com.jalvolia.marketingplatformsdk.core.state

public enum class PromoViewState {
    NOT_MOUNTED,
    IS_LOADING,
    SUCCESS,
    ERROR,
}
