/*
 * Defines the closed set of messages for the game-data part of a Redux-style store. Each case
 * implements Action and carries only the values for one change: games, jackpots, dynamic
 * categories, featured jackpot widgets, Firebase setup flags or per-game amounts. Because the
 * interface is sealed, a `when` expression over GameDataActions can be exhaustive, and adding a
 * case makes such expressions fail to compile until they handle it. Cases with data are data
 * classes that compare by value, and cases without data are singleton objects.
 */
package com.jalvolia.xit.gaming.casino.core.redux.gamedata.action

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.DynamicCategoryModel
import com.jalvolia.xit.gaming.casino.core.model.FeaturedJackpotWidgetModel
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.PCJPOptStatus
import com.jalvolia.xit.gaming.casino.core.pubsub.contract.ProviderJackpotUpdatedEvent
import java.util.Date

/**
 * All cases are nested here, so this is the full list a sealed `when` must cover.
 */
sealed interface GameDataActions : Action {
    data class AddToJackpotsThatHaveObservers(val jackpotId: String) : GameDataActions
    data class AddJackpotsToCache(val jackpots: List<JalvoLiaJackpot>) : GameDataActions
    data class AddDynamicCategoryData(val categories: List<DynamicCategoryModel>) : GameDataActions
    data class AddGamesToCache(val games: List<Game>) : GameDataActions
    data class AddJackpotsForDynamicCategory(val categoryId: String, val jackpotsFromGameIds: Map<String, List<String>>) : GameDataActions
    /**
     * Carries no data, so it is a single shared instance and is matched by identity rather than by
     * field values.
     */
    object ApplyJackpotSelectionCriteria : GameDataActions
    /**
     * The payload is nested twice: an outer String key maps to an inner map, whose String keys map
     * to lists of String ids.
     */
    data class UpdateFeaturedJackpotWidget(val jackpotMapIds: Map<String, Map<String, List<String>>>) : GameDataActions
    object SetupJackpotObservers : GameDataActions
    object ReestablishJackpotObservers : GameDataActions
    data class HandleProviderJackpotUpdatedEvent(val providerJackpotUpdatedEvent: ProviderJackpotUpdatedEvent) :
        GameDataActions

    data class HandleJackpotWinEvent(
        val jackpotId: String,
        val potId: String,
        val playerId: String,
        val amount: Double
    ) : GameDataActions

    data class SaveFeaturedJackpots(val featuredJackpots: Map<String, String>) : GameDataActions
    data class SaveFeaturedJackpotCategories(
        val jackpotDynamicCategoryIds: List<String>,
        val jackpotAlgoCateogryIds: List<String>,
        val featuredJackpotWidgets: List<FeaturedJackpotWidgetModel>
    ) : GameDataActions

    data class SetDynamicGamesEnabled(val enabled: Boolean) : GameDataActions
    /**
     * Both values are nullable, so a dispatch may carry either, both or neither.
     */
    data class SetupFirebaseEvents(val fbJwt: String?, val lobbyMatchedGamesFbPath: String?) : GameDataActions
    data class SetIsFirebaseBeingInitialized(val isFirebaseBeingInitialized: Boolean) : GameDataActions
    data class SetHasFirebaseAlreadyBeenInitialized(val hasFirebaseAlreadyBeenInitialized: Boolean) : GameDataActions
    data class UpdateJackpotOptStatus(val jackpotId: String, val optStatus: PCJPOptStatus) : GameDataActions
    data class UpdateJackpotAmount(val jackpotId: String, val potId: String, val amount: Double) :
        GameDataActions

    data class UnmatchJackpotGame(val gameGuid: String, val jackpotId: String) : GameDataActions
    data class SetSuggestedGamesGuids(val suggestedGames: List<String>) : GameDataActions
    /**
     * Nullable Boolean gives three states, true, false and null, and a handler must decide what
     * null means.
     */
    data class SetOnlyGamesWithProviderGame(val enabled: Boolean?) : GameDataActions
    data class RemoveJackpotPot(val jackpotId: String, val potId: String) : GameDataActions
    object ClearCasinoLobbyData : GameDataActions
    data class FeaturedJPNoLongerAvailable(val isFeaturedJPNoLongerAvailable: Boolean) : GameDataActions
    object UpdateCurrentDisplayedJpPotIndex : GameDataActions
    /**
     * Declared as HashMap rather than Map, so callers must pass that concrete type.
     */
    data class SetFeaturedJackpotPagePaths(val pagePaths: HashMap<String, String>) : GameDataActions
    data class NeedUpdateRecentlyPlayed(val value: Boolean) : GameDataActions
    /**
     * Both ids default to null, so a caller can name the dynamic category, the algo category or
     * neither.
     */
    data class SetSuggestedGamesIDs(
        val dynamicCategoryId: String? = null,
        val algoCategoryId: String? = null
    ) : GameDataActions

    data class SetLiveDealerGamesToUpdate(
        val games: List<String>
    ) : GameDataActions

    /**
     * Same two-id shape as SetSuggestedGamesIDs, but a separate type, so a `when` tells them
     * apart.
     */
    data class SetJackpotSnackBarJackpotCategories(
        val dynamicCategoryId: String? = null,
        val algoCategoryId: String? = null
    ) : GameDataActions

    data class UpdateGameWithCC(
        val gameGuid: String,
        val amount: Double
    ) : GameDataActions

    /**
     * Both fields are nullable, so the action can carry a date without an amount or the reverse.
     */
    data class UpdateGamesWithGCC(
        val expirationDate: Date?,
        val amount: Double?
    ) : GameDataActions

    /**
     * A Set, so the same guid cannot appear twice in the payload.
     */
    data class SetNowGamesGuids(val nowGameGuids: Set<String>) : GameDataActions

    data class UpdateRecentlyPlayedGamesFilter(val games: List<String>) : GameDataActions

    data class UpdateJackpotStatus(val jackpotId: String, val status: String): GameDataActions
}
