/*
 * Names the two rewards page tabs, each pairing a lookup key with a URL path.
 */
package com.jalvolia.marketingplatformsdk.rewards.state

enum class RewardPageTabType(val key: String, val url: String) {
    REWARDS_CENTER(key = "", url = "/mf/rewardcenter"),
    DYNASTY(key = "dynasty", url = "/mf/loyaltystatus"),
    ;

    companion object {
        /**
         * Any value other than the dynasty key, unknown strings included, maps to REWARDS_CENTER.
         */
        fun fromString(value: String): RewardPageTabType {
            return if (value == DYNASTY.key) {
                DYNASTY
            } else {
                REWARDS_CENTER
            }
        }
    }
}
