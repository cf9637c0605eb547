/*
 * Maps a string to a known app name, ignoring case, and falls back to UNKNOWN for anything else.
 */
package com.jalvolia.onedk.channelswitcher

enum class AppName {
    SB,
    DFS,
    CASINO,
    PICK6,
    GNOG,
    UNKNOWN;

    companion object {
        fun from(value: String): AppName {
            return values().firstOrNull { it.name.equals(value, true) } ?: UNKNOWN
        }
    }
}
