/*
 * Yields a producer returning the activity's ViewModel store when invoked.
 */
package com.jalvolia.mobilebase.core.bootstraper

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

fun viewModelStoreProducer(activity: ComponentActivity): (() -> ViewModelStore) =
    { activity.viewModelStore }
