/*
 * Lists live streaming provider names and media types; both lists default to empty.
 */
package com.jalvolia.xit.gaming.core.init.thirdparty

data class LiveStreaming(
    val providers: List<String> = emptyList(),
    val mediaTypes: List<String> = emptyList(),
)
