/*
 * Holds one shared composable lambda that renders NotificationBell, reachable through a field and
 * a getter.
 */
package com.jalvolia.onedk.notification

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    @Suppress("ObjectPropertyName", "TopLevelPropertyNaming")
    object NotificationBellKt {
        @Suppress("BackingPropertyName")
        @JvmField
        var `lambda-1`: @Composable () -> Unit = {
                    NotificationBell()
            }

        /**
         * Reads the mutable field at call time, so reassigning lambda-1 changes what later callers
         * get.
         */
        fun `getLambda-1$onedk_sdk_release`(): @Composable () -> Unit =
            `lambda-1`
    }
}
