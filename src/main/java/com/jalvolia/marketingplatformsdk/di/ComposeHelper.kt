/*
 * Composable helpers that fetch or create a ViewModel through Compose's viewModel(): each one
 * passes a key and a factory, and the factory is only asked to create an instance when the chosen
 * ViewModelStoreOwner holds none under that key yet.
 */
package com.jalvolia.marketingplatformsdk.di

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.marketingplatformsdk.container.PromoComponentScope
import com.jalvolia.marketingplatformsdk.core.UniqueComponentId

@Composable
inline fun <reified T : ViewModel> assistedViewModel(
    key: String,
    crossinline viewModelFactory: () -> ViewModelProvider.Factory,
): T {
    return viewModel(key = key, factory = viewModelFactory())
}

/**
 * The lambda is wrapped in a factory that ignores modelClass, so the cast is unchecked; a null key
 * makes viewModel fall back to its default key for T.
 */
@Composable
inline fun <reified T : ViewModel> injectedViewModel(
    key: String? = null,
    noinline viewModelInstanceCreator: () -> T,
): T {
    return viewModel(
        key = key,
        factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return viewModelInstanceCreator() as T
            }
        }
    )
}

@Composable
internal inline fun <reified T : ViewModel> promoComponentViewModel(
    key: UniqueComponentId,
    promoComponentScope: PromoComponentScope,
    noinline viewModelInstanceCreator: () -> T,
): T {
    // An Inherited scope reuses the store owner it carries, so the ViewModel is shared with that
    // owner; any other scope uses the local owner and fails via error() when none is provided.
    val viewModelStoreOwner = when (promoComponentScope) {
        is PromoComponentScope.Inherited -> promoComponentScope.viewModelStoreOwner
        else -> LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    }
    // key.toString() keeps one instance per component id within the same store owner.
    return viewModel(
        viewModelStoreOwner = viewModelStoreOwner,
        key = key.toString(),
        factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return viewModelInstanceCreator() as T
            }
        }
    )
}
