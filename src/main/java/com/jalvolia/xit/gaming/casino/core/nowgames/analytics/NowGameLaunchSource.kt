/*
 * Names the three places a Now Games launch can start from, each with a readable label.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.analytics

enum class NowGameLaunchSource(val source: String) {
    FAB("FAB"), MENU("Menu"), IN_GAME("In Game")
}
