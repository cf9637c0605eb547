/*
 * Names the three places where jackpot content can appear.
 */
package com.jalvolia.xit.gaming.casino.model

enum class JackpotContext {
  GameInfoModal,
  InGame,
  JackpotHub,
}
