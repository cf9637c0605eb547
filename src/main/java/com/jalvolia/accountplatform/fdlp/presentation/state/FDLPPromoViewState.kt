/*
 * Lists the three phases of loading the promo: in progress, loaded or failed.
 */
package com.jalvolia.accountplatform.fdlp.presentation.state

enum class FDLPPromoViewState {
    IS_LOADING,
    SUCCESS,
    ERROR
}
