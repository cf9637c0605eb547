/*
 * Defines the game-data state for a redux-style store, along with a top-level key typed to that
 * state. The state groups games, jackpots and dynamic categories looked up by string id; Firebase
 * setup flags and token; featured-jackpot and suggested-games category links; and live-dealer and
 * tile display settings.
 */
package com.jalvolia.xit.gaming.casino.core.redux.gamedata.state

import com.jalvolia.redux.Store
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.DynamicCategoryModel
import com.jalvolia.xit.gaming.casino.core.model.FeaturedJackpotWidgetModel
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.core.redux.createStoreKey
import java.util.concurrent.ConcurrentHashMap

/**
 * Default construction gives empty collections, dynamicGamesEnabled true and
 * liveLobbyUpdateIntervalMs 5000. Default map expressions run on each constructor call, so each
 * default state gets its own maps. copy() passes the existing map references, though, so a copy
 * shares the same mutable ConcurrentHashMap and HashMap instances unless a new map is passed in.
 * The generated equals compares every property, including map contents.
 */
data class GameDataState(
    val onlyGamesWithProviderGame: String = "",
    val dynamicGamesEnabled: Boolean = true,
    val jpIdToJalvoLiaJackpotMap: ConcurrentHashMap<String, JalvoLiaJackpot> = ConcurrentHashMap(),
    val gameGuidToGameMap: ConcurrentHashMap<String, Game> = ConcurrentHashMap(),
    val categoryIdToCategory: ConcurrentHashMap<String, DynamicCategoryModel> = ConcurrentHashMap(),
    val hasFirebaseAlreadyBeenInitialized: Boolean = false,
    val isFirebaseBeingInitialized: Boolean = false,
    val jackpotsThatHaveObservers: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap(),
    val currentDisplayedJpPotIndexCounter: Int = 0,
    val fbJwt: String = "",
    val lobbyMatchedGamesFbPath: String = "",
    val dynamicCategoryIdToFeaturedJackpotID: Map<String, String> = ConcurrentHashMap(),
    val algoCategoryIdToFeaturedJackpotID: Map<String, String> = ConcurrentHashMap(),
    val dynamicCategoryAndJackpotIdToGameIds: Map<String, Map<String, List<String>>> = ConcurrentHashMap(),
    val featuredJackpotDynamicCategoryIds: List<String> = emptyList(),
    val featuredJackpotAlgoCategoryIds: List<String> = emptyList(),

    val featuredJackpotWidgets: List<FeaturedJackpotWidgetModel> = emptyList(),
    val featuredJackpotPagePaths: HashMap<String, String> = hashMapOf(),
    val featuredJPSnackBarDynamicCategoryId: String? = null,
    val featuredJPSnackBarAlgoCategoryId: String? = null,
    val isFeaturedJPNoLongerAvailable: Boolean = false,
    val isLiveDealerGameTitleEnabled: Boolean = false,
    val suggestedGamesDynamicCategoryId: String? = null,
    val suggestedGamesAlgoCategory: String? = null,
    val suggestedGamesList: List<String> = emptyList(),
    val nowGameGuids: Set<String> = emptySet(),
    val recentlyPlayedGames: List<String> = emptyList(),
    val isLiveDealerEnhancementsEnabled: Boolean = false,
    val liveLobbyUpdateIntervalMs: Int = 5000,
    val isAnimatedTilesEnabled: Boolean = false,
    val liveDealerGamesToUpdate: Set<String> = emptySet()
)

/**
 * Top-level val, so it is initialized once and the same key value is returned on every access.
 */
val LocalGameDataStore = createStoreKey<GameDataState>()
