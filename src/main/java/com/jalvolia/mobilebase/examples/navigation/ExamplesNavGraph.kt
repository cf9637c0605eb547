/*
 * Holds a title, a route and a no-argument screen callback.
 */
package com.jalvolia.mobilebase.examples.navigation

data class ExamplesNavGraph(
    val title: String,
    val route: String,
    val screen: () -> Unit,
)
