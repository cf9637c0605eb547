package com.jalvolia.marketingplatformsdk.promoinline.presentation.component

/** Represents the state of the button during async operations. */
enum class MPAsyncButtonState {
    /** Default state. */
    Default,

    /** Async operation in progress. */
    Loading,

    /** Async operation completed successfully. */
    Success
}
