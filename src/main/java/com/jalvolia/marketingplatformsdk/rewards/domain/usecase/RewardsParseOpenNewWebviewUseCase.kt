/*
 * Parses a JSON string into OpenNewWebviewData, giving null instead of throwing.
 */
package com.jalvolia.marketingplatformsdk.rewards.domain.usecase

import android.util.Log
import com.jalvolia.marketingplatformsdk.rewards.data.model.OpenNewWebviewData
import com.jalvolia.mobilebase.utils.JsonUtils

class RewardsParseOpenNewWebviewUseCase() {
    operator fun invoke(json: String): OpenNewWebviewData? {
        return try {
            JsonUtils().convertToObject(json, OpenNewWebviewData::class.java)
        } catch (e: Throwable) {
            // Any Throwable from parsing is logged and swallowed, so callers get null for bad
            // JSON.
            Log.e("RewardsParseOpenNewWebviewUseCase", e.toString())
            null
        }
    }
}
