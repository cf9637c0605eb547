package com.jalvolia.util

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvolia.libraries.logging.DkLog
import androidx.lifecycle.HasDefaultViewModelProviderFactory

/**
 * Utility functions for Jetpack Compose to build the correctly scoped [ViewModel].
 */

/**
 * Returns a [ViewModel] scoped to the current [LocalViewModelStoreOwner].
 */
@Composable
internal inline fun <reified VM : ViewModel> compatViewModel(): VM {
    // Throws IllegalStateException with this message when called outside any ViewModelStoreOwner.
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // The factory is built from the same owner, so the view model is created and stored against
    // one scope.
    return viewModel(viewModelStoreOwner = owner, factory = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory)
}

/**
 * Returns a [ViewModel] stored under [key] in the current [LocalViewModelStoreOwner].
 */
@Composable
internal inline fun <reified VM : ViewModel> compatViewModel(key: String): VM {
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // A distinct key lets one owner hold several instances of the same VM type.
    return viewModel(viewModelStoreOwner = owner, key = key, factory = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory)
}

/**
 * Returns a [ViewModel] scoped to the activity hosting the current composition.
 */
@Composable
internal inline fun <reified VM : ViewModel> activityScopedCompatViewModel(): VM {
    val currentContext = LocalContext.current
    val unwrapped = currentContext.unwrap()
    // Every call in the same activity gets the same instance per VM type, so screens share state
    // through it.
    val scopedViewModel = viewModel<VM>(viewModelStoreOwner = unwrapped, factory = unwrapped.defaultViewModelProviderFactory)
    return scopedViewModel
}

/**
 * Walks down the [ContextWrapper] chain until the hosting [ComponentActivity] is reached.
 */
internal fun Context.unwrap(): ComponentActivity {
    var newContext: Context = this
    // Stops at the first ComponentActivity, or at the first context that is not a wrapper.
    while (newContext !is ComponentActivity) {
        if (newContext !is ContextWrapper) {
            break
        }
        DkLog.d("#UnWrapping", "Unwrapping context")
        newContext = newContext.baseContext
    }

    // Throws ClassCastException when the chain ends without reaching a ComponentActivity.
    return newContext as ComponentActivity
}
