/*
 * Lists three geolocation states and parses them from text.
 */
package com.jalvolia.onedk.profile

enum class GeoLocationStatus {
    SUCCESS,
    WARNING,
    LOADING;

    companion object {
        /**
         * The match ignores case. Any string that matches no entry, including an empty one, gives
         * SUCCESS, so "warning" gives WARNING and "denied" gives SUCCESS.
         */
        fun from(value: String): GeoLocationStatus {
            var result = GeoLocationStatus.SUCCESS
            for (status in entries) {
                if (status.name.equals(value, ignoreCase = true)) {
                    return status
                }
            }
            return result
        }
    }

}
