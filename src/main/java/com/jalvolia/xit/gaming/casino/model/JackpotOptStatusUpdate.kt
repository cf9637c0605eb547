/*
 * Lists four jackpot opt states, including a Loading state.
 */
package com.jalvolia.xit.gaming.casino.model

enum class JackpotOptStatusUpdate {
  Loading,
  Active,
  OptedOut,
  OptedIn
}
