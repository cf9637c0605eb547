/*
 * Lists live visualization providers and media types, both empty unless set.
 */
package com.jalvolia.xit.gaming.core.init.thirdparty

data class LiveVisualization(
    val providers: List<String> = emptyList(),
    val mediaTypes: List<String> = emptyList(),
)
