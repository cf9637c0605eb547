package com.jalvolia.mobilebase.examples.navigation

import androidx.navigation.NavGraphBuilder

/**
 * Extension on NavGraphBuilder that receives the whole list of example entries.
 */
fun NavGraphBuilder.examplesNavGraph(graph: List<ExamplesNavGraph>) {
}
