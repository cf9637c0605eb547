/*
 * Geolocation status values; ordinals follow declaration order: SUCCESS 0, LOADING 1, ERROR 2.
 */
package com.jalvolia.accountplatform.accountpage.presentation.state

enum class GeoStatus {
    SUCCESS,
    LOADING,
    ERROR,
}
