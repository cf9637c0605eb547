/*
 * Failure kinds for opt-in, opt-out, exceeded limits and empty jackpot lists.
 */
package com.jalvolia.xit.gaming.casino.core.model

enum class JackpotError {
    OptInError, OptOutError, MaxExceededError, NoJackpotsError
}
