/*
 * Declares an empty composable-style screen function with no content.
 */
package com.jalvolia.gaming.examples.ui.screen

fun GamingExampleScreen() {
}
