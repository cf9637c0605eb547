package com.jalvolia.mobilebase.examples.navigation

import z4.w_2

/**
 * Extension on w_2 that receives the whole list of example entries.
 */
fun w_2.examplesNavGraph(graph: List<ExamplesNavGraph>) {
}
