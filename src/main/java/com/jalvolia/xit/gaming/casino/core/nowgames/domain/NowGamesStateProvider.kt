/*
 * Persists Now Games state in the app's private SharedPreferences file named after the package.
 * The DataStore preference keys are used only for their name strings. Each stored key is built by
 * appending the user key, and for some values the current site experience name, so values stay
 * separate per user and site. Writers do nothing when there is no user key. Readers instead
 * substitute an empty user part and fall back to defaults.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.domain

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.jalvolia.app.SiteExperience
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.xit.gaming.casino.core.init.UserProvider
import com.jalvolia.xit.gaming.casino.core.model.Game

class NowGamesStateProvider(
    context: Context,
    private val userProvider: UserProvider,
    private val appConfigManager: AppConfigManager
) : GameStateProvider {

    private val isNowGamesEnabledPreferenceKey =
        booleanPreferencesKey("SliderCasinoGameIconEnabledV2")
    private val lastPlayedGameUuid = stringPreferencesKey("lastPlayedGameUuid")
    private val isGameInProgressPrefix = booleanPreferencesKey("isGameInProgressPrefix")
    private val cachedGameGuids = stringPreferencesKey("cachedNowGameIds")

    /**
     * Every value in this class goes through this single preferences file.
     */
    private val casinoSharedPreferences: SharedPreferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

    fun setLatestNowGamesPlayed(game: Game) {
        // With no user key nothing is written. The key is the preference name plus the user key,
        // without the site experience name.
        userProvider.userKey?.let { userKey ->
            casinoSharedPreferences.edit()
                .putString(
                    lastPlayedGameUuid.name + userKey,
                    game.guid,
                ).apply()
        }
    }

    /**
     * Returns null when nothing was stored for the current user key.
     */
    fun getLatestNowGamesPlayed(): String? =
        casinoSharedPreferences.getString(
            lastPlayedGameUuid.name + (userProvider.userKey ?: ""),
            null
        )

    /**
     * Defaults to true when never set. This key is not split per user, and no method here writes
     * it.
     */
    fun isNowGamesSettingsEnabled(): Boolean =
        casinoSharedPreferences.getBoolean(isNowGamesEnabledPreferenceKey.name, true)

    override fun setGameInProgress(gameInProgressKey: String, inProgress: Boolean) {
        userProvider.userKey?.let {
            // apply writes asynchronously, so a read right after sees the in-memory value while
            // the disk write may still be pending.
            casinoSharedPreferences.edit()
                .putBoolean(
                    getGameInProgressPreferenceKey(gameInProgressKey),
                    inProgress
                ).apply()
        }
    }

    override fun getGameInProgress(gameInProgressKey: String): Boolean {
        return casinoSharedPreferences.getBoolean(
            getGameInProgressPreferenceKey(gameInProgressKey),
            false
        )
    }

    private fun getGameInProgressPreferenceKey(gameInProgressKey: String): String {
        // For example, key "g1" with user key "u1" becomes "isGameInProgressPrefixg1u1" followed
        // by the site experience name.
        return getPreferenceKey(isGameInProgressPrefix.name, gameInProgressKey)
    }

    // Key is prefix + key + user key + site experience name
    private fun getPreferenceKey(prefix: String, key: String): String {
        return prefix + key + (userProvider.userKey ?: "") + getSiteExperience().name
    }

    private fun getSiteExperience(): SiteExperience {
        // The value is read at each call, so a change of site experience switches to a different
        // set of stored keys.
        return appConfigManager.siteExperienceFlow.value
    }

    fun cacheGameGuids(fetchedGameGuids: Set<String>) {
        // Replaces the whole stored set for this user and site, and is skipped when there is no
        // user key.
        userProvider.userKey?.let { userKey ->
            casinoSharedPreferences.edit()
                .putStringSet(
                    cachedGameGuids.name + userKey + getSiteExperience().name,
                    fetchedGameGuids
                ).apply()
        }
    }

    fun getCachedGameGuids(): Set<String>? {
        // Returns null when no set was cached. Under the SharedPreferences contract, the returned
        // set must not be modified.
        return casinoSharedPreferences.getStringSet(
            cachedGameGuids.name + (userProvider.userKey ?: "") + getSiteExperience().name,
            null
        )
    }
}
