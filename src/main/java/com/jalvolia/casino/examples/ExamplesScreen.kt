/*
 * A top-level screen function that takes an index and has no body.
 */
package com.jalvolia.casino.examples

fun ExampleScreen(index: Int){
}
