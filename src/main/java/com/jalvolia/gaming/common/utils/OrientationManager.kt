/*
 * Publishes whether orientation change is allowed as a state flow. Each setter first saves the
 * current value, so revertToPrevious steps back once, and calling it twice toggles between the
 * last two values.
 */
package com.jalvolia.gaming.common.utils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class OrientationManager {
  private val _allowOrientationChange = MutableStateFlow(false)
  val allowOrientationChange = _allowOrientationChange.asStateFlow()

  private var isTablet = false
  private var previous = false

  private fun updatePrevious() {
    previous = _allowOrientationChange.value
  }

  fun allowLandscape() {
    updatePrevious()
    _allowOrientationChange.value = true
  }

  fun initialize(isTablet: Boolean) {
    // Passing the same flag again returns early and keeps any override; initialize never updates
    // previous.
    if (isTablet == this.isTablet) {
      return
    }
    this.isTablet = isTablet
    _allowOrientationChange.value = isTablet
  }

  fun lockPortraitAllDevices() {
    updatePrevious()
    _allowOrientationChange.value = false
  }

  fun revertToInitialOrientation() {
    updatePrevious()
    _allowOrientationChange.value = isTablet
  }

  fun revertToPrevious() {
    val value = previous
    updatePrevious()
    _allowOrientationChange.value = value
  }
}
