/*
 * Click debouncer contract; the companion get() returns a fresh implementation instance on each
 * call.
 */
package com.jalvolia.accountplatform.core.clickhandling

interface OnClickEventDebounceCutter {
    fun processEvent(event: () -> Unit)
    companion object
}

fun OnClickEventDebounceCutter.Companion.get(): OnClickEventDebounceCutter = OnClickEventDebounceCutterImpl()
