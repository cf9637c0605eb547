/*
 * Maps each operator to the host label that EnvironmentManagerImpl places directly before the
 * environment fragment.
 */
package com.jalvolia.accountplatform.geolocation.sdk

public enum class OperatorKey {
    Jalvolia,
    GoldenNugget,
    Other;

    public fun operatorURLElement(): String {
        return when (this) {
            Jalvolia -> "jalvolia"
            GoldenNugget -> "goldennuggetcasino"
            Other -> "other"
        }
    }
}
