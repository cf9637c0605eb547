/*
 * Singleton formatter giving an Int's decimal text, e.g. 12 becomes "12".
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

internal object CasinoLobbyIndexLabel : (Int) -> CharSequence {
    override fun invoke(value: Int) = value.toString()
}
