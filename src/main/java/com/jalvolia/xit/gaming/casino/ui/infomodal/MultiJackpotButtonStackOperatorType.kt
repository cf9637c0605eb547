/*
 * Selector that returns the operatorType held in the info modal state as a (GameInfoModalState) ->
 * OperatorType function object.
 */
package com.jalvolia.xit.gaming.casino.ui.infomodal

import com.jalvolia.xit.gaming.casino.core.init.OperatorType
import com.jalvolia.xit.gaming.casino.viewmodel.common.GameInfoModalState

internal object MultiJackpotButtonStackOperatorType : (GameInfoModalState) -> OperatorType {
    override fun invoke(it: GameInfoModalState): OperatorType = it.operatorType
}
