package com.jalvolia.xit.gaming.core.ui.common

/**
 *  AsyncButtonState represents the state of an asynchronous button.
 *  - `Default`: The button is in its default state.
 *  - `Loading`: The button is in a loading state.
 *  - `Success`: The button is in a success state.
 *
 */
enum class AsyncButtonState {
    /**
     * Declaration order sets each ordinal, so reordering changes compareTo results.
     */
    Default,
    Loading,
    Success
}
