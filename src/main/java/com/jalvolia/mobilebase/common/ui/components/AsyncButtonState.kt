/*
 * Lists the idle, in-progress and finished states of an asynchronous button.
 */
package com.jalvolia.mobilebase.common.ui.components

enum class AsyncButtonState {
    Default,
    Loading,
    Success
}
