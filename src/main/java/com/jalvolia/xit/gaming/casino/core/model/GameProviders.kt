/*
 * Pairs each game provider constant with its display name string, held in providerName.
 */
package com.jalvolia.xit.gaming.casino.core.model

enum class GameProviders(val providerName: String) {
    EVOLUTION("Evolution"),
    CASINOHUB("CasinoHub"),
    DRAFTKINGSPOKER("JalvoLiaPoker"),
}
