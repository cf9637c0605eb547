/*
 * Lists the separate reasons a game launch can be refused or fail.
 */
package com.jalvolia.xit.gaming.casino.core.model

enum class GameLaunchFailureCase {
    GAME_LAUNCH_IN_PROGRESS,
    GAME_LAUNCH_IS_NOT_DEMOABLE,
    GAME_ALREADY_PLAYING,
    GAME_WEBVIEW_CLOSE_FAIL,
    GEOLOCATION_AND_PERMISSIONS_CHECK_FAIL,
    DEMO_PERMISSIONS_CHECK_FAIL,
}
