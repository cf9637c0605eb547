/*
 * Yields a producer returning the supplied extras, or the activity's defaults when the producer or
 * its result is null.
 */
package com.jalvolia.mobilebase.core.bootstraper

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

fun creationExtrasProducer(
    extrasProducer: (() -> CreationExtras?)?,
    activity: ComponentActivity
): (() -> CreationExtras) =
    { extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras }
