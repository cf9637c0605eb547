package com.jalvolia.mobilebase.examples.navigation

import androidx.navigation.NavGraphBuilder

/**
 * Extension on w_2 that receives the whole list of example entries.
 */
fun NavGraphBuilder.examplesNavGraph(graph: List<ExamplesNavGraph>) {
}
