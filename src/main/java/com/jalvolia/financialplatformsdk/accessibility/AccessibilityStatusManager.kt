/*
 * Reports whether a screen reader is active by reading the system AccessibilityManager, which is
 * fetched lazily from the Context on first use.
 */
package com.jalvolia.financialplatformsdk.accessibility

import android.content.Context
import android.view.accessibility.AccessibilityManager

class AccessibilityStatusManager(
    private val context: Context
) {
    private val accessibilityManager: AccessibilityManager by lazy {
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    }

    val isTalkbackEnabled: Boolean
        get() {
            // Both flags must be true, so accessibility being enabled without touch exploration
            // reads as false.
            return accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled
        }
}
