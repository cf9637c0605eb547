/*
 * Base holder for a store's IO dispatcher and its middleware list, which stays empty unless a
 * subclass overrides it.
 */
package com.jalvolia.onedk.middleware

import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

open class StoreEnvironment<State>(ioDispatcher: CoroutineDispatcher = Dispatchers.IO) {
    val io = ioDispatcher

    open val middleware = listOf<(Store<State>) -> ((Action) -> Unit) -> ((Action) -> Unit)>()
}
