/*
 * Renders the supplied intro animation content directly, adding nothing around it.
 */
package com.jalvolia.mobilebase.core.bootstraper

import androidx.compose.runtime.Composable

@Composable
fun BootstrapView(introAnimationView: @Composable (() -> Unit)) {
    introAnimationView()
}
