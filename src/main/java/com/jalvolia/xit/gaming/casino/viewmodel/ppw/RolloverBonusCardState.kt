/*
 * State for a rollover bonus card; the defaults give an empty card with zero progress and its
 * front side showing.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.ppw

data class RolloverBonusCardState(
    val progressPercentageValue: Int = 0,
    val progressLabel: String = "",
    val description: String = "",
    val expirationDateLabel: String = "",
    val isFrontSideVisible: Boolean = true,
    val backgroundImageSource: String = "",
    val iconImageSource: String = ""
)
