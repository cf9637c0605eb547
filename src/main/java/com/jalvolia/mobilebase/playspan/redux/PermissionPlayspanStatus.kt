package com.jalvolia.mobilebase.playspan.redux

/**
 * Tracks the operational status of Playspan-related actions within the orchestration process.
 *
 * - `Idle`: The default state, indicating no ongoing session retries.
 * - `Await`: Represents the state when the client should hold operations related to playing games, awaiting further instructions.
 * - `Success`: Denotes a successful operation.
 * - `Failure`: Indicates a failed operation
 */
sealed class PermissionPlayspanStatus {
    /**
     * The default state, indicating no active session creation retry request.
     */
    object Idle : PermissionPlayspanStatus()

    /**
     * Represents the state when the client should hold operations related to playing games.
     */
    object Await : PermissionPlayspanStatus()

    /**
     * Represents the successful completion of an operation related to playing games.
     *
     */
    object Success : PermissionPlayspanStatus()

    /**
     * Represents a failed operation related to playing games.
     *
     */
    object Failure : PermissionPlayspanStatus()
}
