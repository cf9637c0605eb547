/*
 * A type with no fields; its companion holds the DynastyHub_CrownsRedeemed name.
 */
package com.jalvolia.marketingplatformsdk.rewards.data.model

internal class DynastyHubCrownsRedeemedResponse() {
    companion object {
        const val name = "DynastyHub_CrownsRedeemed"
    }
}
