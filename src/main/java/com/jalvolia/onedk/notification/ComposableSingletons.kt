package com.jalvolia.onedk.notification

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletons {
    @Suppress("ObjectPropertyName", "TopLevelPropertyNaming")
    object NotificationBellKt {
        /**
         * Stored in a JvmField, so every use shares this one lambda instance rather than creating
         * one per call.
         */
        @Suppress("BackingPropertyName", "UNCHECKED_CAST")
        @JvmField
        var `lambda-1`: Function2<Composer, Int, Unit> =
            composableLambdaInstance(
                -1659207935,
                false,
            ) { composer: Composer, changed: Int ->
                if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
                    // This runs unless the changed bits match the unchanged pattern and the
                    // composer allows skipping. The bell gets 0 as its changed flags.
                    NotificationBell(composer, 0)
                } else {
                    // Inputs are unchanged and skipping is allowed, so the previous output of the
                    // group is kept.
                    composer.skipToGroupEnd()
                }
            } as Function2<Composer, Int, Unit>

        fun `getLambda-1$onedk_sdk_release`(): Function2<Composer, Int, Unit> =
            `lambda-1`
    }
}
