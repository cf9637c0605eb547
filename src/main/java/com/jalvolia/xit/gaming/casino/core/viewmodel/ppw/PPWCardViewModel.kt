package com.jalvolia.xit.gaming.casino.core.viewmodel.ppw

import androidx.lifecycle.ViewModel

/**
 * Base ViewModel for PPW Cards.
 *
 * @property cardName The name or identifier for the PPW card.
 */
abstract class PPWCardViewModel(val cardName: PPWCardName) : ViewModel()
