/*
 * Takes no arguments, does nothing, and returns Unit when invoked.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

internal val NonExpandedPCJPToolbarNoOpDeposit = { }
