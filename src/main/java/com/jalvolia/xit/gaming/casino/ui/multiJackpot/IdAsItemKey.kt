/*
 * Item key function that ignores the index and uses the string item itself.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

private object IdAsItemKey : (Int, String) -> Any {
    override fun invoke(index: Int, item: String): Any = item
}
