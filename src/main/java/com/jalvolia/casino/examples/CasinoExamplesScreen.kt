/*
 * A top-level screen function with no parameters and no body.
 */
package com.jalvolia.casino.examples

fun CasinoExamplesScreen(){
}
