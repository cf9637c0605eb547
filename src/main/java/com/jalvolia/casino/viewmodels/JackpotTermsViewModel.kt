/*
 * Wraps one Redux store for jackpot terms in a ViewModel. The store starts from an empty
 * JackpotTermsState and the shared reducer, and it is enhanced with a middleware built from the
 * four injected dependencies. The reducer and middleware hold the logic, while this class only
 * owns the store.
 */
package com.jalvolia.casino.viewmodels

import androidx.lifecycle.ViewModel
import com.jalvolia.app.ProductInfo
import com.jalvolia.casino.redux.terms.JackpotTermsState
import com.jalvolia.casino.redux.terms.createJackpotTermsMiddleware
import com.jalvolia.casino.redux.terms.jackpotTermsReducer
import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider

/**
 * The store is built during construction, so its state lives exactly as long as this ViewModel
 * instance.
 */
class JackpotTermsViewModel(
    casinoDomainProvider: CasinoDomainProvider,
    productConfigProvider: ProductConfigProvider,
    appConfigManager: AppConfigManager,
    productInfo: ProductInfo,
) : ViewModel() {

    /** Redux store holding the jackpot terms state. */
    val store: Store<JackpotTermsState> =
        createStore(
            reducer = jackpotTermsReducer,
            initialState = JackpotTermsState(),
            enhancer = applyMiddleware(
                createJackpotTermsMiddleware(
                    casinoDomainProvider,
                    productConfigProvider,
                    appConfigManager,
                    productInfo
                )
            )
        )
}
