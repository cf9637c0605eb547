/*
 * Access levels, one of which each GatedActionResult case fixes as its state.
 */
package com.jalvolia.gaming.common.model

enum class PermissionState {
    Full,
    ViewOnly,
    Restricted,
    PlayStoreBlocked
}
