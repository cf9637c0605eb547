package com.jalvolia.mobilebase

/** Script to be injected into the WebView.
 *  @param script The script to inject. */
data class InjectableScript(val script: String)
