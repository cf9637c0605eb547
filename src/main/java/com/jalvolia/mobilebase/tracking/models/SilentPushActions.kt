/*
 * Enumerates two silent-push actions: wiping storage and refreshing the MinApp cache.
 */
package com.jalvolia.mobilebase.tracking.models

enum class SilentPushActions {
    WIPE_STORAGE,
    REFRESH_MIN_APP_CACHE
}
