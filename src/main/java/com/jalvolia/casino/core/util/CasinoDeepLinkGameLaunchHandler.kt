/*
 * Launches a casino game from a deep link by rejecting blank or gated requests, resolving the game
 * by GUID or alias, building launch-tracking parameters and passing the game to the live event
 * handler in cc, cash or demo mode. Both checks run before any repository call.
 */
package com.jalvolia.casino.core.util

import android.net.Uri
import com.jalvolia.casino.core.di.providers.LiveGLGWEventsHandler
import com.jalvolia.xit.gaming.casino.core.analytics.GameLaunchAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.repository.wiseau.WiseauSingleGameRepository
import java.util.UUID

class CasinoDeepLinkGameLaunchHandler(
    private val glgwEventsHandler: LiveGLGWEventsHandler,
    private val wiseauSingleGameRepository: WiseauSingleGameRepository,
    private val casinoGatedActionUtility: CasinoGatedActionUtility
){
    private suspend fun initGameFromWiseau(guidOrAlias: String): Game? {
        // Only a string that does not parse as a GUID is looked up as an alias; errors from
        // fetchGameFromGuid propagate to the caller.
        val isGuid = try {
            //throws exception if not guid
            UUID.fromString(guidOrAlias)
            // Reached only when UUID.fromString accepts the string, such as
            // "123e4567-e89b-12d3-a456-426614174000"; a value like "my-game" throws and becomes
            // false.
            true
        } catch (e: IllegalArgumentException) {
            false
        }
        return if (isGuid) {
            // is guid
            wiseauSingleGameRepository.fetchGameFromGuid(guidOrAlias,true)
        } else {
            //not guid, handle as alias
            wiseauSingleGameRepository.fetchGameFromAlias(guidOrAlias,true)
        }
    }

    suspend fun handleDeepLinkGameLaunch(
        guidOrAlias: String,
        launchMode: String?,
        deeplink: Uri
    ) {
        // The blank check comes first, so a blank identifier never calls requirePlayspan.
        when {
            guidOrAlias.isBlank() -> return
            !casinoGatedActionUtility.requirePlayspan() -> return
        }
        // Null when the link has no source parameter, and then it goes to widgetType as null.
        val source = deeplink.getQueryParameter("source")

        // Nothing launches when no game is found or the mode is not cc, cash or demo. Each launch
        // map starts with a deeplink label and then adds the tracking entries, which win on a key
        // clash.
        initGameFromWiseau(guidOrAlias)?.let { game ->
            val iMap = GameLaunchAnalyticsBuilder.buildGameLaunchTrackingParams(
                gameLaunchContext = "Deeplink: $deeplink",
                publishedCasinoId = 1,
                catalogId = 1,
                currentPageId = 1,
                widgetRank = 0,
                widgetName = "Deeplink",
                widgetType = source,
                gameLaunchInstanceGuid = UUID.randomUUID().toString()
            )
            // A missing or blank launch mode falls back to cash
            when(launchMode?.takeIf { it.isNotBlank() } ?: "cash") {
                "cc" -> glgwEventsHandler.launchCCGame(game,(mapOf("deeplink" to "Casino Credits") + iMap).toMutableMap())
                "cash" -> glgwEventsHandler.launchCashOnlyGame(game, (mapOf("deeplink" to "Cash") + iMap).toMutableMap())
                "demo" -> glgwEventsHandler.launchDemoGame(game,(mapOf("deeplink" to "Demo") + iMap).toMutableMap())
            }
        }
    }
}
