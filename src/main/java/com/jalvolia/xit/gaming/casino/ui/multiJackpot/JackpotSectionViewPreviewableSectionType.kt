/*
 * Selector that pulls the section type out of a jackpot section state.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotSectionState

internal val JackpotSectionViewPreviewableSectionType = {
    it: JackpotSectionState ->
    it.sectionType
}
