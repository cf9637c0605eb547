/*
 * Yields a producer that reads the activity's default ViewModel factory each time it is invoked.
 */
package com.jalvolia.mobilebase.core.bootstraper

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

fun viewModelFactoryProducer(activity: ComponentActivity): (() -> ViewModelProvider.Factory) = {
    activity.defaultViewModelProviderFactory
}
