/*
 * Declares one parameterless callback, and the implementer decides how navigation happens.
 */
package com.jalvolia.xit.gaming.casino.core.init

interface NavigateToCasinoProvider {
    fun navigateToCasino()
}
