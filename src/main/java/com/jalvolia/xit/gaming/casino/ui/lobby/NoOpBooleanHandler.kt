/*
 * Boolean callback that ignores its argument and does nothing.
 */
package com.jalvolia.xit.gaming.casino.ui.lobby

internal val NoOpBooleanHandler: (Boolean) -> Unit = {}
