/*
 * Lets a Compose screen get a view model built by any creator while keeping ViewModelStore
 * caching. viewModel returns the stored instance for the key, and the creator runs only when no
 * instance is stored yet.
 */
package com.jalvolia.accountplatform.accountpage.di

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
inline fun <reified T : ViewModel> injectedViewModel(
    key: String? = null,
    crossinline viewModelInstanceCreator: () -> T
): T {
    // Factory that hands out the instance built by the given creator
    return viewModel(
        key = key,
        factory = object : ViewModelProvider.Factory {
            // create's T is its own type parameter, so this cast is unchecked.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return viewModelInstanceCreator.invoke() as T
            }
        }
    )
}
