/*
 * Fetches the casino lobby's dynamic and algorithm-based game categories from one of two service
 * versions and pushes the results into shared stores. The public entry point uses the V2 service
 * when the multi-jackpot feature flag is on and the original service otherwise. Both handlers
 * convert the response to the V2 model, merge its categories into one list, wrap everything in a
 * DynamicCategoriesStatus and pass it to a common caching step. That step dispatches jackpots,
 * games, event setup and category data to the game data store, reading the feature flags again to
 * decide which actions to send. Failures are reported through TrackingUtil and returned as
 * RepositoryResult values rather than thrown.
 */
package com.jalvolia.xit.gaming.casino.repository.casinolobby

import com.jalvolia.networking.calladapter.getValue
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.DynamicCategoryModel
import com.jalvolia.xit.gaming.casino.core.model.DynamicCategoryModelV2
import com.jalvolia.xit.gaming.casino.core.model.toGame
import com.jalvolia.xit.gaming.casino.core.model.toJalvoliaJackpot
import com.jalvolia.xit.gaming.casino.core.networking.api.service.DynamicCategoriesService
import com.jalvolia.xit.gaming.casino.core.networking.api.service.DynamicCategoriesServiceV2
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.GameDataActions
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.MultiJackpotDataActions
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import com.jalvolia.xit.gaming.casino.init.CasinoConfigProvider
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyProvider
import com.jalvolia.xit.gaming.casino.util.RepositoryResult
import com.jalvolia.xit.gaming.casino.util.TrackingUtil
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider

/**
 * Holds no state of its own; each result is either returned to the caller or dispatched into the
 * store of gameDataRepository or multiJackpotRepository.
 */
class DynamicCategoriesRepository(
    private val dynamicCategoryService: DynamicCategoriesService,
    private val dynamicCategoriesServiceV2: DynamicCategoriesServiceV2,
    private val gameDataRepository: GameDataRepository,
    private val casinoLobbyProvider: CasinoLobbyProvider,
    private val featureFlagProvider: FeatureFlagProvider,
    private val multiJackpotRepository: MultiJackpotRepository,
    private val casinoConfigProvider: CasinoConfigProvider,
    private val productConfigProvider: ProductConfigProvider,
    ) {

    /**
     * Caches the provided game data, jackpots, and dynamic categories data.
     *
     * This function processes the provided [DynamicCategoriesStatus] object, extracting and caching
     * the relevant information, such as jackpots, games, and dynamic category data.
     *
     * @param gameStatus The dynamic categories status object containing the data to be cached.
     */
    private fun cacheDynamicCategoriesStatus(gameStatus: DynamicCategoriesStatus) {
        // Maps each jackpot id, as a string, to its jackpot so games can be checked against it; if
        // two jackpots share an id, the later one wins in the map while both stay in the jackpots
        // list.
        val jackpotList = mutableMapOf<String, JalvoLiaJackpot>()
        val jackpots = gameStatus.jackpots.map {
            val jackpot = it.toJalvoliaJackpot()
            jackpotList[jackpot.id.toString()] = jackpot
            jackpot
        }

        // ---------- Jackpot Caching Logic ----------
        val multiJackpotFlag = FeatureFlagProvider.FeatureFlag.Casino_Multi_Jackpot_Enabled
        val backwardCompatibilityFlag = FeatureFlagProvider.FeatureFlag.MJPG_JackpotsEnabled
        // Jackpots go into the game data cache only when multi-jackpot is off and the
        // backward-compatibility flag is on. When this runs from the multi-jackpot handler with
        // that flag still on, nothing is added here.
        if (!featureFlagProvider.isEnabled(multiJackpotFlag) && featureFlagProvider.isEnabled(backwardCompatibilityFlag)) {
            gameDataRepository.store.dispatch(GameDataActions.AddJackpotsToCache(jackpots))
        }

        // A game keeps its playerJackpotId only if that id matches a jackpot in this same
        // response, otherwise null is passed; for example, with jackpots 5 and 7, a game pointing
        // at 9 gets null. Every game also receives the response-wide unrestrictedFreeCredits.
        val games = gameStatus.games.map {
            it.toGame(
                if (jackpotList.containsKey(it.playerJackpotId)) it.playerJackpotId else null,
                gameStatus.unrestrictedFreeCredits,
            )
        }

        // ---------- Game Caching Logic ----------
        gameDataRepository.store.dispatch(GameDataActions.AddGamesToCache(games))

        // ---------- Firebase Subscription Logic ----------
        if (!featureFlagProvider.isEnabled(multiJackpotFlag)) {
            // Event setup uses the token and path from this response and is skipped whenever the
            // multi-jackpot flag is on.
            gameDataRepository.store.dispatch(
                GameDataActions.SetupFirebaseEvents(
                    gameStatus.fbJwt,
                    gameStatus.lobbyMatchedGamesFbPath
                )
            )
        }

        // ---------- Store Dynamic Categories in the Redux Store ----------
        gameDataRepository.store.dispatch(GameDataActions.AddDynamicCategoryData(gameStatus.categories))
    }

    /**
     * Follows the same flow as handleRequestForSingleJackpot, plus two multi-jackpot steps:
     * provider jackpots are dispatched before anything else is cached, and featured jackpot
     * selection is dispatched afterwards.
     */
    private suspend fun handleRequestForMultiJackpot(
        dynamicCategoryIds: List<Int>,
        algoCategories: List<String> = emptyList()
    ): RepositoryResult<DynamicCategoriesStatus> {
        // The casino type is read from casinoConfigProvider on every call rather than kept.
        val response =
            dynamicCategoriesServiceV2.getDynamicCategoriesV2(
                dynamicCategoryIds,
                algoCategories,
                casinoType = casinoConfigProvider.getCasinoConfigType()
            )
        if (response.isSuccess) {
            // multi jackpot store provider jackpot data
            response.getValue()!!.providerJackpots?.let {
                // Skipped when the response has no providerJackpots list; an empty list still
                // dispatches an empty update.
                val providerJackpotsModel = it.map { provider -> provider.toProviderJackpotModelV2() }
                multiJackpotRepository.store.dispatch(
                    MultiJackpotDataActions.WiseauUpdateProviderJackpotsCache(providerJackpotsModel)
                )
            }
            // Cache loaded game data to memory
            val responseData = response.getValue()!!.toDynamicCategoryModelV2()
            // Categories come from parseAllCategoriesFromResponse, so algo categories precede
            // dynamic ones, and entries without an id or type are dropped.
            val categories = parseAllCategoriesFromResponse(responseData)
            val gameStatus = DynamicCategoriesStatus(
                games = responseData.games,
                categories = categories,
                jackpots = responseData.jackpots,
                fbJwt = responseData.fbJWT,
                lobbyMatchedGamesFbPath = responseData.lobbyMatchedGamesFbPath,
                unrestrictedFreeCredits = responseData.unrestrictedFreeCredits
            )
            cacheDynamicCategoriesStatus(gameStatus)
            // Dispatched after cacheDynamicCategoriesStatus, so it comes after every cache update
            // from this response in dispatch order.
            multiJackpotRepository.store.dispatch(MultiJackpotDataActions.ApplyFeaturedJackpotSelectionCriteria)
            return RepositoryResult.Success(gameStatus)
        }

        // HTTP failures are tracked with an empty stack trace and turned into an Error carrying
        // the status code; for example, a 503 yields "error code: 503".
        response.httpErrorOrNull()?.let { code ->
            TrackingUtil.trackErrorEvent(
                casinoLobbyProvider,
                "DynamicGamesFetchError",
                "MultiJackpot Request Http Error: $code",
                "NativeCasinoLobbyPage",
                ""
            )
            return RepositoryResult.Error("error code: $code")
        }

        // Thrown failures are tracked with their stack trace; the returned Error carries the
        // exception's message, which may be null.
        response.exceptionOrNull()?.let { error ->
            TrackingUtil.trackErrorEvent(
                casinoLobbyProvider,
                "DynamicGamesFetchError",
                error.message ?: "",
                "NativeCasinoLobbyPage",
                error.stackTraceToString()
            )
            return RepositoryResult.Error(error.message)
        }

        // Reached only when the response is not successful and carries neither an HTTP error nor
        // an exception.
        return RepositoryResult.Empty
    }

    /**
     * Uses the original service with the same V2 model conversion, but has no provider jackpot
     * caching or featured jackpot selection; its tracked HTTP message lacks the MultiJackpot
     * prefix.
     */
    private suspend fun handleRequestForSingleJackpot(
        dynamicCategoryIds: List<Int>,
        algoCategories: List<String> = emptyList()
    ): RepositoryResult<DynamicCategoriesStatus> {
        val response =
            dynamicCategoryService.getDynamicCategories(
                dynamicCategoryIds,
                algoCategoryTypes = algoCategories,
                casinoType = casinoConfigProvider.getCasinoConfigType()
            )
        if (response.isSuccess) {
            // Cache loaded game data to memory
            val responseData = response.getValue()!!.toDynamicCategoryModelV2()
            val categories = parseAllCategoriesFromResponse(responseData)
            val gameStatus = DynamicCategoriesStatus(
                games = responseData.games,
                categories = categories,
                jackpots = responseData.jackpots,
                fbJwt = responseData.fbJWT,
                lobbyMatchedGamesFbPath = responseData.lobbyMatchedGamesFbPath,
                unrestrictedFreeCredits = responseData.unrestrictedFreeCredits
            )
            // Caching happens before the result is returned, so the stores have already received
            // this data when the caller gets Success.
            cacheDynamicCategoriesStatus(gameStatus)

            return RepositoryResult.Success(gameStatus)
        }

        response.httpErrorOrNull()?.let { code ->
            TrackingUtil.trackErrorEvent(
                casinoLobbyProvider,
                "DynamicGamesFetchError",
                "Http Error: $code",
                "NativeCasinoLobbyPage",
                ""
            )
            return RepositoryResult.Error("error code: $code")
        }

        response.exceptionOrNull()?.let { error ->
            TrackingUtil.trackErrorEvent(
                casinoLobbyProvider,
                "DynamicGamesFetchError",
                error.message ?: "",
                "NativeCasinoLobbyPage",
                error.stackTraceToString()
            )
            return RepositoryResult.Error(error.message)
        }

        return RepositoryResult.Empty
    }

    /**
     * Parses all category data from the DynamicCategoryModelV2 object.
     *
     * This function converts the categories and algoCategories data into a unified list of DynamicCategoryModel objects.
     *
     * @param dynamicCategoryModelV2 The V2 dynamic category model containing categories and algoCategories data.
     * @return List<DynamicCategoryModel> A unified list of all categories combining both dynamic categories and algo categories.
     */
    private fun parseAllCategoriesFromResponse(dynamicCategoryModelV2: DynamicCategoryModelV2): List<DynamicCategoryModel> {
         // Parse dynamic categories
        val dynamicCategories = dynamicCategoryModelV2.categories.mapNotNull { category ->
            category.dynamicCategoryId?.let { id ->
                DynamicCategoryModel(
                    id,
                    category.gameGuids,
                    "dynamic"
                )
            }
        }
        
        // Parse algo categories
        val algoCategories = dynamicCategoryModelV2.algoCategories.mapNotNull { algoCategory ->
            algoCategory.algoCategoryType?.let { algoCategoryType ->
                DynamicCategoryModel(
                    algoCategoryType,
                    algoCategory.gameGuids,
                    "algo"
                )
            }
        }
        
        // Combine both lists into a single unified list
        return algoCategories + dynamicCategories
    }

    /**
     * Requests the list of dynamic categories.
     *
     * This function retrieves information for dynamic game categories as well as cached version of game and jackpot data.
     *
     * @return RepositoryResult<DynamicCategoriesStatus> - Result containing information for dynamic game categories as
     * well as cached version of game and jackpot data, or an error/empty result.
     */
    suspend fun getDynamicCategories(
        dynamicCategoryIds: List<Int>,
        algoCategories: List<String> = emptyList()
    ): RepositoryResult<DynamicCategoriesStatus> {
        // An empty id list or a disabled casino returns Empty without any network call, even when
        // algoCategories is non-empty; for example, ids [] with one algo type still returns Empty.
        if (dynamicCategoryIds.isNotEmpty() && productConfigProvider.getIsCasinoEnabled()) {
            val multiJackpotFlag = FeatureFlagProvider.FeatureFlag.Casino_Multi_Jackpot_Enabled
            // This flag chooses the handler here and is read again in cacheDynamicCategoriesStatus
            // to decide jackpot caching and event setup.
            if (featureFlagProvider.isEnabled(multiJackpotFlag)) {
                return handleRequestForMultiJackpot(dynamicCategoryIds, algoCategories)
            } else {
                return handleRequestForSingleJackpot(dynamicCategoryIds, algoCategories)
            }
        } else {
            return RepositoryResult.Empty
        }
    }
}
