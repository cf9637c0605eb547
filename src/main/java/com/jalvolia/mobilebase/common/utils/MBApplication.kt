/*
 * Maps each of three app variants to a display name, short codes and the matching value in several
 * SDKs, all through `when` getters on the enum. `fromString` turns a free-form name back into a
 * constant by substring match.
 */
package com.jalvolia.mobilebase.common.utils

import com.jalvolia.accountplatform.core.APProduct
import com.jalvolia.financialplatformsdk.domain.models.DKProduct
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.onedk.channelswitcher.AppName

enum class MBApplication(val appName: String) {
    SPORTSBOOK("Sportsbook"),
    CASINO("Casino"),
    GNOG("Golden Nugget Casino");

    /**
     * CASINO and GNOG share a product here and in dkProduct, while mpProduct and oneDKApp keep
     * GNOG separate.
     */
    val apProduct: APProduct
        get() = when (this) {
            SPORTSBOOK -> APProduct.Sportsbook
            CASINO,
            GNOG -> APProduct.Casino
        }

    /**
     * Concatenates with no separator, so SPORTSBOOK gives "sbandroid" and GNOG gives
     * "gnogandroid".
     */
    val appId: String
        get() = appCode + "android"

    val appCode: String
        get() = when (this) {
            SPORTSBOOK -> "sb"
            CASINO -> "cs"
            GNOG -> "gnog"
        }

    val dkProduct: DKProduct
        get() = when (this) {
            SPORTSBOOK -> DKProduct.SPORTSBOOK
            CASINO,
            GNOG -> DKProduct.CASINO
        }

    /**
     * Uses the enum constant `name`, not `appName`: SPORTSBOOK gives "Jalvolia SPORTSBOOK", and
     * GNOG gives "GNOG".
     */
    val fullName: String
        get() = when (this) {
            SPORTSBOOK,
            CASINO -> "Jalvolia $name"
            GNOG -> name
        }

    val mpProduct: MPProduct
        get() = when (this) {
            SPORTSBOOK -> MPProduct.Sportsbook
            CASINO -> MPProduct.Casino
            GNOG -> MPProduct.GoldenNugget
        }

    val oneDKApp: AppName
        get() = when (this) {
            SPORTSBOOK -> AppName.SB
            CASINO -> AppName.CASINO
            GNOG -> AppName.GNOG
        }

    val appAction: String
        get() = when (this) {
            SPORTSBOOK -> "betting on"
            CASINO,
            GNOG -> "playing"
        }

    companion object {
        fun fromString(name: String): MBApplication? {
            // Lowercases both sides and returns the first constant, in declaration order, whose
            // appName appears inside the input. For example, "Golden Nugget Casino" contains
            // "casino", and CASINO comes before GNOG, so it returns CASINO. Input that matches no
            // constant returns null.
            return values().find { name.lowercase().contains(it.appName.lowercase()) }
        }
    }
}
