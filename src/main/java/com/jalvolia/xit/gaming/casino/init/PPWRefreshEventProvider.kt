/*
 * Host callback that refetches PPW data; it is called after a game is dismissed.
 */
package com.jalvolia.xit.gaming.casino.init

interface PPWRefreshEventProvider {
    fun fetchPPW()
}
