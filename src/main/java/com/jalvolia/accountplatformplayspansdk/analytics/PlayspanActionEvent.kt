/*
 * The enum constant's name becomes the Action property value of tracked Playspan events.
 */
package com.jalvolia.accountplatformplayspansdk.analytics

enum class PlayspanActionEvent {
    Create,
    Extend,
    ExtendNoKey,
    Verify
}
