/*
 * Pairs a jackpot error modal's visibility flag with its optional description; by default it is
 * hidden and has no description.
 */
package com.jalvolia.xit.gaming.casino.core.redux.glgw.state

data class JackpotErrorModalData(
    val isJackpotErrorModalVisible: Boolean = false,
    val jackpotErrorModalDescription: JackpotErrorModalDescription? = null
)
