package com.jalvolia.accountplatform.di

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * Injects a ViewModel into a composable.
 * The ViewModel creation and its dependencies are managed by the provided creator function.
 * This is a manual alternative to `hiltViewModel()`.
 *
 * @param key An optional key to distinguish between ViewModels of the same type.
 * @param viewModelInstanceCreator A lambda that creates and returns an instance of the desired ViewModel.
 * @return The ViewModel instance.
 *
 * ### Usage Examples
 *
 * #### Example 1: ViewModel with No Dependencies
 *
 * ```
 * class WithOtherComponentViewModel : ViewModel() {
 *     val tag: String = "Hello"
 * }
 *
 * @Composable
 * fun WithOtherComponentScreen() {
 *     // The simplest use case: instantiate a ViewModel that has no constructor
 *     // dependencies. We just provide a lambda that returns a new instance.
 *     val vm = injectedViewModel { WithOtherComponentViewModel() }
 *     // Now 'vm' can be used in the UI.
 * }
 * ```
 *
 * #### Example 2: ViewModel with Dependencies
 *
 * First, define your ViewModel and a ViewModelInstanceCreator. This creator acts as a small
 * factory that knows how to build the ViewModel with all its required dependencies.
 *
 * // The ViewModel's dependencies are declared in its constructor.
 * // IMPORTANT: In a real scenario, dependencies should be provided via your DI setup,
 * // not by the ViewModel's factory function.
 * class WithDependenciesViewModel(
 *     val analytics: AnalyticsTracker?,
 *     val navigator: Navigator?,
 *     val repository: Repository?
 * ) : ViewModel() {
 * // ViewModel logic here
 * }
 *
 * ```
 * @Composable
 * fun WithDependenciesScreen() {
 *     // For a ViewModel with dependencies, provide a lambda that knows how to
 *     // construct it with all its required parameters.
 *     // Note: In a real scenario, dependencies should be provided via
 *     // DI (e.g., from an Application class or other components), not by the
 *     // ViewModelInstanceCreator itself.
 *     val vm = injectedViewModel {
 *         WithDependenciesViewModel(
 *             analytics = AnalyticsTracker(), // Dependency is provided here.
 *             navigator = Navigator(),
 *             repository = Repository()
 *         )
 *     }
 *     // Now 'vm' can be used in the UI.
 * }
 * ```
 */
@Composable
inline fun <reified T : ViewModel> injectedViewModel(
    key: String? = null, noinline viewModelInstanceCreator: () -> T,
): T {
    // Factory that delegates ViewModel creation to the given creator
    val factory = object : ViewModelProvider.Factory {
        // The factory ignores modelClass and casts whatever the creator builds. A type mismatch is
        // not caught at this cast.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelInstanceCreator() as T
    }
    // viewModel() keeps one instance per owner and key. The creator runs only the first time.
    // Later recompositions and configuration changes get the stored instance, and a different
    // lambda passed later is ignored. Pass distinct keys for several ViewModels of the same type.
    return viewModel(key = key, factory = factory)
}
