/*
 * Host callback invoked when the rollover bonus info button is clicked.
 */
package com.jalvolia.xit.gaming.casino.init

interface RolloverBonusNavigationProvider {
    fun infoButtonClicked()
}
