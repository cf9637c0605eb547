/*
 * Chooses the category behind each home-screen widget from a GameDataState snapshot, given an
 * optional algo id and an optional dynamic id. Each function tries the algo id first and falls
 * back to the dynamic id. A branch is used only when its id is a key of categoryIdToCategory and
 * its raw guid list passes a test set by that widget. The chosen category is returned as a copy or
 * a new model with a filtered guid list, in most functions with nowGameGuids removed and sometimes
 * capped; null means neither id qualified. No function changes the state it reads.
 */
package com.jalvolia.xit.gaming.casino.ui.widgets

import com.jalvolia.xit.gaming.casino.core.model.DynamicCategoryModel
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.TallTilesCategoryModel
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import java.util.concurrent.ConcurrentHashMap

/**
 * Type strings given to the models built by getLiveDealerCategory: the algo branch passes
 * ALGO_TYPE and the dynamic branch passes DYNAMIC_TYPE.
 */
private const val ALGO_TYPE = "algo"
private const val DYNAMIC_TYPE = "dynamic"

/**
 * Get dynamic/algo category details for category game rows
 */
fun getDynamicGamesCategory(
    gameDataState: GameDataState,
    dynamicCategoryId: String?,
    algoCategoryId: String?,
    maxGameCount: Int?
) = when {

    // The test looks at the unfiltered list, so a non-empty algo list whose guids are all in
    // nowGameGuids yields a copy with an empty list instead of falling back to the dynamic id.
    // Example: guids [a,b,c,d,e,f,g], nowGameGuids {b}, maxGameCount 5 gives [a,c,d,e,f]; a null
    // maxGameCount keeps all six.
    algoCategoryId != null && gameDataState.categoryIdToCategory.containsKey(algoCategoryId)
            && !gameDataState.categoryIdToCategory[algoCategoryId]?.gameGuids.isNullOrEmpty() ->
        (gameDataState.categoryIdToCategory[algoCategoryId] as DynamicCategoryModel?)?.copy(gameGuids = gameDataState.categoryIdToCategory[algoCategoryId]?.gameGuids?.filter { !gameDataState.nowGameGuids.contains(it) }
            ?.let { if (maxGameCount != null) it.take(maxGameCount) else it })

    // Reached only when the algo id is null, not a key, or maps to a null or empty guid list; the
    // same filtering and cap then apply.
    dynamicCategoryId != null && gameDataState.categoryIdToCategory.containsKey(dynamicCategoryId)
            && !gameDataState.categoryIdToCategory[dynamicCategoryId]?.gameGuids.isNullOrEmpty() ->
        (gameDataState.categoryIdToCategory[dynamicCategoryId] as DynamicCategoryModel?)?.copy(gameGuids = gameDataState.categoryIdToCategory[dynamicCategoryId]?.gameGuids?.filter { !gameDataState.nowGameGuids.contains(it) }
            ?.let { if (maxGameCount != null) it.take(maxGameCount) else it })

    else -> null
}

/**
 * Get dynamic/algo category details for jumbo carousel
 */
fun getDynamicGamesCategoryForJumboCarousel(
    gameDataState: GameDataState,
    dynamicCategoryId: String?,
    algoCategoryId: String?,
    maxGameCount: Int?,
    minGameCount: Int
) = when {

    // minGameCount is checked against the raw list before now-game and square-image filtering, so
    // the result can hold fewer guids. Example: minGameCount 4 and six guids, two of them now
    // games and one with no square image, gives three guids.
    algoCategoryId != null && gameDataState.categoryIdToCategory.containsKey(algoCategoryId)
            && (gameDataState.categoryIdToCategory[algoCategoryId]?.gameGuids?.size ?: 0) >= minGameCount ->
        (gameDataState.categoryIdToCategory[algoCategoryId] as DynamicCategoryModel?)?.copy(gameGuids = gameDataState.categoryIdToCategory[algoCategoryId]?.gameGuids?.filter { !gameDataState.nowGameGuids.contains(it) && isSquareImageValid(gameDataState.gameGuidToGameMap, it)}
            ?.let { if (maxGameCount != null) it.take(maxGameCount) else it })

    // The dynamic id gets the same raw-size threshold and the same two filters as the algo branch.
    dynamicCategoryId != null && gameDataState.categoryIdToCategory.containsKey(dynamicCategoryId)
            && (gameDataState.categoryIdToCategory[dynamicCategoryId]?.gameGuids?.size ?: 0) >= minGameCount ->
        (gameDataState.categoryIdToCategory[dynamicCategoryId] as DynamicCategoryModel?)?.copy(gameGuids = gameDataState.categoryIdToCategory[dynamicCategoryId]?.gameGuids?.filter { !gameDataState.nowGameGuids.contains(it) && isSquareImageValid(gameDataState.gameGuidToGameMap, it) }
            ?.let { if (maxGameCount != null) it.take(maxGameCount) else it })

    else -> {
        // Neither list reached minGameCount, so the plain row rules apply: any non-empty list
        // qualifies and square images are no longer checked.
        getDynamicGamesCategory(gameDataState, dynamicCategoryId, algoCategoryId, maxGameCount)
    }
}

/**
 * Get mosaic grid category details
 */
fun getMosaicGridCategory(
    gameDataState: GameDataState,
    dynamicCategoryId: String?,
    algoCategoryId: String?,
) = when {

    // A mosaic needs at least nine guids. Now-game guids are removed first, then the list is cut
    // to the largest multiple of nine, e.g. 23 remaining guids keep the first 18.
    algoCategoryId != null && gameDataState.categoryIdToCategory.containsKey(algoCategoryId)
            && (gameDataState.categoryIdToCategory[algoCategoryId]?.gameGuids?.size ?: 0) >= 9 ->
        (gameDataState.categoryIdToCategory[algoCategoryId]?.gameGuids?.filter { !gameDataState.nowGameGuids.contains(it)}
            ?.let { gameGuids ->
                gameGuids.subList(0, gameGuids.size - gameGuids.size%9)}
            ?.let { gameDataState.categoryIdToCategory[algoCategoryId]?.copy(gameGuids = it) } as DynamicCategoryModel?)

    // As in the algo branch, the nine-guid test uses the raw size, so filtering can leave fewer
    // than nine, and subList then keeps nothing. Example: 10 guids with 3 now games leaves 7, and
    // 7 - 7 % 9 = 0 gives an empty list, not null.
    dynamicCategoryId != null && gameDataState.categoryIdToCategory.containsKey(dynamicCategoryId)
            && (gameDataState.categoryIdToCategory[dynamicCategoryId]?.gameGuids?.size ?: 0) >= 9 ->
        (gameDataState.categoryIdToCategory[dynamicCategoryId]?.gameGuids?.filter { !gameDataState.nowGameGuids.contains(it)}
            ?.let { gameGuids ->
                gameGuids.subList(0, gameGuids.size - gameGuids.size%9)}
            ?.let { gameDataState.categoryIdToCategory[dynamicCategoryId]?.copy(gameGuids = it) } as DynamicCategoryModel?)

    else -> null
}

/**
 * Get the featured jackpot category id and jackpot id
 */
fun getFeaturedJackpotsCategory(
    gameDataState: GameDataState,
    dynamicCategoryId: String?,
    algoCategoryId: String?,
) : Pair<String, String>? =  when {
    // Game ids are found in two steps: category id to a map, then the featured jackpot id to a
    // list. The algo pair is returned only when that list has at least four ids.
    algoCategoryId != null
            && gameDataState.dynamicCategoryIdToFeaturedJackpotID[algoCategoryId] != null
            && ((gameDataState.dynamicCategoryAndJackpotIdToGameIds[algoCategoryId]?.get(
        gameDataState.dynamicCategoryIdToFeaturedJackpotID[algoCategoryId]
    )?.size
        ?: 0) >= 4) ->
        algoCategoryId to gameDataState.dynamicCategoryIdToFeaturedJackpotID[algoCategoryId]!!

    // An algo jackpot with one to three game ids returns null here, so the dynamic id is never
    // tried. Only an algo jackpot with a missing or empty list falls through.
    algoCategoryId != null
            && gameDataState.dynamicCategoryIdToFeaturedJackpotID[algoCategoryId] != null
            && !gameDataState.dynamicCategoryAndJackpotIdToGameIds[algoCategoryId]?.get(
        gameDataState.dynamicCategoryIdToFeaturedJackpotID[algoCategoryId]
    ).isNullOrEmpty() ->
        null

    // The dynamic id needs just one game id for its featured jackpot, not four.
    dynamicCategoryId != null
            && gameDataState.dynamicCategoryIdToFeaturedJackpotID[dynamicCategoryId] != null
            && !gameDataState.dynamicCategoryAndJackpotIdToGameIds[dynamicCategoryId]?.get(
        gameDataState.dynamicCategoryIdToFeaturedJackpotID[dynamicCategoryId]
    ).isNullOrEmpty() ->
        dynamicCategoryId to gameDataState.dynamicCategoryIdToFeaturedJackpotID[dynamicCategoryId]!!

    else -> null
}

/**
 * Get specific Tall tile category rows
 */
fun getTallTilesCategory(
    gameDataState: GameDataState,
    dynamicCategoryId: String?,
    algoCategoryId: String?,
) = when {

    // Here being a key of the map is enough; no size test is made. Guids whose Game has a
    // non-empty tallTile image are kept, and now-game guids are not removed.
    algoCategoryId != null && gameDataState.categoryIdToCategory.containsKey(algoCategoryId) -> {
        (gameDataState.categoryIdToCategory[algoCategoryId]?.gameGuids
            ?.filter { gameDataState.gameGuidToGameMap[it]?.images?.tallTile?.isNotEmpty() == true })
            ?.run {
                // true marks a list filtered to tall-tile games. If none qualify, run gives null
                // and the elvis builds the model with the full list and false; a null guid list
                // becomes an empty list with false.
                if(isNotEmpty()) TallTilesCategoryModel(algoCategoryId,this,true) else null
            }
            ?: TallTilesCategoryModel(algoCategoryId,
                (gameDataState.categoryIdToCategory[algoCategoryId]?.gameGuids ?: emptyList()),false
            )
    }

    // The dynamic branch mirrors the algo one, with the same filtered-or-full choice and flag.
    dynamicCategoryId != null && gameDataState.categoryIdToCategory.containsKey(dynamicCategoryId) -> {
        (gameDataState.categoryIdToCategory[dynamicCategoryId]?.gameGuids
            ?.filter { gameDataState.gameGuidToGameMap[it]?.images?.tallTile?.isNotEmpty() == true })
            ?.run {
                if(isNotEmpty()) TallTilesCategoryModel(dynamicCategoryId,this,true) else null
            }
            ?:  TallTilesCategoryModel(dynamicCategoryId,
                (gameDataState.categoryIdToCategory[dynamicCategoryId]?.gameGuids ?: emptyList()),false
            )

    }

    else -> null
}

/**
 * Get live dealer category details
 */
fun getLiveDealerCategory(
    gameDataState: GameDataState,
    dynamicCategoryId: String?,
    algoCategoryId: String?
) = when {
    // Builds a new DynamicCategoryModel from the id, a guid list and a type constant instead of
    // copying the stored category. Now-game guids are not removed.
    algoCategoryId != null && gameDataState.categoryIdToCategory.containsKey(algoCategoryId)
            && !gameDataState.categoryIdToCategory[algoCategoryId]?.gameGuids.isNullOrEmpty() -> {
        // The let runs only for a non-null list, which the branch test has already made non-empty.
        gameDataState.categoryIdToCategory[algoCategoryId]?.gameGuids
            ?.let { gameGuids ->
                gameGuids.filter {gameDataState.gameGuidToGameMap[it]?.images?.landscapeTile?.isNotEmpty() == true}
                    .run {
                        // Games with a non-empty landscapeTile are preferred. If none has one, the
                        // full list is kept, so this branch never returns an empty model.
                        if(isNotEmpty()) DynamicCategoryModel(algoCategoryId, this, ALGO_TYPE)
                        else DynamicCategoryModel(algoCategoryId, gameGuids, ALGO_TYPE)
                    }
            }
    }

    // The dynamic branch matches the algo one, but it tags the model with DYNAMIC_TYPE.
    dynamicCategoryId != null && gameDataState.categoryIdToCategory.containsKey(dynamicCategoryId)
            && !gameDataState.categoryIdToCategory[dynamicCategoryId]?.gameGuids.isNullOrEmpty() -> {
        gameDataState.categoryIdToCategory[dynamicCategoryId]?.gameGuids
            ?.let { gameGuids ->
                gameGuids.filter {gameDataState.gameGuidToGameMap[it]?.images?.landscapeTile?.isNotEmpty() == true}
                    .run {
                        if(isNotEmpty()) DynamicCategoryModel(dynamicCategoryId, this, DYNAMIC_TYPE)
                        else DynamicCategoryModel(dynamicCategoryId, gameGuids, DYNAMIC_TYPE)
                    }
            }
    }

    else -> null
}

/**
 * Get top games rows category details
 */
fun getTopGamesCategory(
    gameDataState: GameDataState,
    dynamicCategoryId: String?,
    algoCategoryId: String?,
    gameCount: Int
) = when {

    // The raw list must have more than two guids, so three or more. After now-game guids are
    // removed, the first gameCount are kept, and take throws if gameCount is negative. Example:
    // gameCount 10 with three guids that are all now games gives an empty list.
    algoCategoryId != null && gameDataState.categoryIdToCategory.containsKey(algoCategoryId)
            && (gameDataState.categoryIdToCategory[algoCategoryId]?.gameGuids?.size ?: 0) > 2 ->

        (gameDataState.categoryIdToCategory[algoCategoryId] as DynamicCategoryModel?)
            ?.copy(gameGuids = gameDataState.categoryIdToCategory[algoCategoryId]
                ?.gameGuids
                ?.filter { !gameDataState.nowGameGuids.contains(it) }
                ?.take(gameCount))

    // The dynamic fallback has the same three-guid minimum and the same cap.
    dynamicCategoryId != null && gameDataState.categoryIdToCategory.containsKey(dynamicCategoryId)
            && (gameDataState.categoryIdToCategory[dynamicCategoryId]?.gameGuids?.size ?: 0) > 2 ->
        (gameDataState.categoryIdToCategory[dynamicCategoryId] as DynamicCategoryModel?)
            ?.copy(gameGuids = gameDataState.categoryIdToCategory[dynamicCategoryId]
                ?.gameGuids
                ?.filter { !gameDataState.nowGameGuids.contains(it) }
                ?.take(gameCount))


    else -> null
}

/**
 * get suggested games row category details for algo v2
 */
fun getSuggestedGamesV2Category(
    gameDataState: GameDataState,
    recentlyPlayedGames: Set<String>?,
    dynamicCategoryId: String?,
    algoCategoryId: String?
) = when {

    // When recentlyPlayedGames is null, every guid passes this test, so only now-game guids are
    // removed.
    algoCategoryId != null && gameDataState.categoryIdToCategory.containsKey(algoCategoryId)
            && !gameDataState.categoryIdToCategory[algoCategoryId]?.gameGuids.isNullOrEmpty() ->
        (gameDataState.categoryIdToCategory[algoCategoryId] as DynamicCategoryModel?)?.copy(gameGuids = gameDataState.categoryIdToCategory[algoCategoryId]?.gameGuids?.filter { recentlyPlayedGames?.contains(it) != true }
            ?.filter { !gameDataState.nowGameGuids.contains(it) })

    // No cap is applied here, so every remaining guid is returned. Example: guids [a,b,c,d],
    // recentlyPlayedGames {a} and nowGameGuids {c} give [b,d].
    dynamicCategoryId != null && gameDataState.categoryIdToCategory.containsKey(dynamicCategoryId)
            && !gameDataState.categoryIdToCategory[dynamicCategoryId]?.gameGuids.isNullOrEmpty()  ->
        (gameDataState.categoryIdToCategory[dynamicCategoryId] as DynamicCategoryModel?)?.copy(gameGuids = gameDataState.categoryIdToCategory[dynamicCategoryId]?.gameGuids?.filter { recentlyPlayedGames?.contains(it) != true }
            ?.filter { !gameDataState.nowGameGuids.contains(it) })

    else -> null
}

/**
 * Whether the game with the given guid has a non-empty square image
 */
fun isSquareImageValid(guidMap: ConcurrentHashMap<String, Game>, guid: String): Boolean =
    guidMap[guid]?.images?.square?.isNotEmpty() == true
