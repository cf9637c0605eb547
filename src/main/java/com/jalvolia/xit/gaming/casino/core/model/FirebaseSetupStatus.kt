/*
 * Four Firebase setup states: not started, in progress, succeeded, failed.
 */
package com.jalvolia.xit.gaming.casino.core.model

enum class FirebaseSetupStatus {
    NotStarted, InProgress, Succeeded, Failed
}
