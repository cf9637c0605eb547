/*
 * Lists the FAB menu animation stages in cycle order, with one predicate per stage and nextState
 * to step through them in a loop.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.redux

enum class NowGamesFABAnimationState {
    Default, MenuArrowClicked, FABMenuOpening, FABMenuOpen, FABMenuClosing, FABMenuClosed;

    fun isDefault() = this == Default
    fun isMenuArrowClicked() = this == MenuArrowClicked
    fun isFABMenuClosed() = this == FABMenuClosed
    fun isFABMenuOpen() = this == FABMenuOpen
    fun isFABMenuOpening() = this == FABMenuOpening
    fun isFABMenuClosing() = this == FABMenuClosing
    /**
     * Moves to the next ordinal and wraps around: FABMenuClosed (ordinal 5) gives index 6, which
     * equals the size, so Default is returned.
     */
    fun nextState(): NowGamesFABAnimationState {
        val nextIndex = (this.ordinal + 1).let { nextIndex ->
            if(nextIndex == values().size) 0 else nextIndex
        }
        return NowGamesFABAnimationState.values()[nextIndex]
    }
}
