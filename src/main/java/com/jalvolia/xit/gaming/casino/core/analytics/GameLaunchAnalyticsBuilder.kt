/*
 * Builds the property maps and values attached to casino game-launch analytics events. Each
 * builder is a pure function of its arguments: launch context and lobby placement, game identity,
 * jackpot details, and tile metadata. Callers can build these separately and combine them, since
 * the game and launch maps both include the same launch-instance GUID key. Jackpot values are
 * summarized defensively: missing pots, amounts and must-hit values fall back to zero or false,
 * not null. The constants name the property keys; only some are public.
 */
package com.jalvolia.xit.gaming.casino.core.analytics

import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.PCJPOptStatus
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.JackpotType

object GameLaunchAnalyticsBuilder {
    const val PROP_GAME_LAUNCH_EVENT = "CasinoGameLaunchEvent"
    const val PROP_CASINO_GAME_LAUNCH_INSTANCE_GUID = "CasinoGameLaunchInstanceGuid"
    const val PROP_CASINO_GAME_SESSION_ID = "CasinoGameSessionId"
    const val PROP_CASINO_GAME_LAUNCH_CONTEXT = "CasinoGameLaunchContext"
    const val PROP_CASINO_GAME_LAUNCH_TYPE = "CasinoGameLaunchType"
    const val PROP_GAME_LAUNCH_IN_PROGRESS_PENDING_INSTANCE_GUID = "CasinoGameLaunchInProgressPendingInstanceGuid"
    const val PROP_GAME_LAUNCH_IN_PROGRESS_PREVIOUS_STATE = "CasinoGameLaunchInProgressPreviousState"
    const val PROP_GAME_LAUNCH_IN_PROGRESS_ELAPSED_TIME_IN_MS = "CasinoGameLaunchInProgressElapsedTimeInMs"

    const val PROP_IS_FROM_GAME_INFO_MODAL = "IsFromGameInfoModal"
    const val PROP_IS_FROM_CASINO_CREDITS_MODAL = "IsFromCreditsModal"
    const val DEEPLINK_CONTEXT_LABEL = "Deeplink"
    const val PROP_TILE_METADATA = "tileMetadata"
    private const val PROP_VALUE_ANIMATED = "animated"
    const val PROP_CASINO_GAME_RANK = "Rank"
    const val PROP_IS_LARGE_TILE = "IsLargeTile"
    const val PROP_HAS_PLAY_CASINO_PERMISSION = "HasPlayCasinoPermission"
    private const val PROP_CATEGORY_TYPE = "CategoryType"
    private const val PROP_IS_SLIDER = "IsSlider"
    const val PROP_ORIENTATION = "Orientation"

    // Jackpot properties
    private const val PROP_IS_JALVOLIA_JACKPOT = "IsJalvoLiaJackpot"
    private const val PROP_IS_USER_OPTED_IN_TO_JACKPOT = "IsUserOptedInToJackpot"
    private const val PROP_JALVOLIA_JACKPOT_COUNT = "JalvoLiaJackpotCount"
    private const val PROP_JALVOLIA_JACKPOT_TYPE = "JalvoLiaJackpotType"
    private const val PROP_GAME_HAS_MUST_HIT_BY_JACKPOT = "GameHasMustHitByJackpot"
    private const val PROP_GAME_JACKPOT_AMOUNT = "GameJackpotAmount"

    // GeoLocation properties
    const val PROP_GEO_LOCATION_FAILURE_CONTEXT = "GeolocationFailureContext"
    const val PROP_GEO_LOCATION_RESTRICTION_REASON = "GeolocationRestrictedReason"

    // Permissions properties
    const val PROP_PERMISSION_STATE = "PermissionState"
    const val PROP_PERMISSIONS_FAILURE_CONTEXT = "PermissionsFailureContext"
    const val PROP_PERMISSIONS_RESTRICTION_REASON = "PermissionsRestrictedReason"

    /**
     * The GUID, context, modal flags, lobby version and slider flag are always present, while
     * every nullable argument adds its key only when non-null, so absent placement data is left
     * out instead of sent as null. The result is a mutable map, so callers can add more properties
     * before sending.
     */
    fun buildGameLaunchTrackingParams(
        gameLaunchContext: String,
        publishedCasinoId: Int? = null,
        catalogId: Int? = null,
        currentPageId: Int? = null,
        widgetRank: Int? = null,
        widgetName: String? = null,
        widgetType: String? = null,
        pageName: String? = null,
        gameRank: Int? = null,
        categoryType: String? = null,
        selectedLayout: String? = null,
        isLargeTile: String? = null,
        isFromInfoModal: Boolean = false,
        isFromCreditsModal: Boolean = false,
        gameLaunchInstanceGuid: String,
        isSlider: Boolean = false,
        orientation: String? = null
    ): MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
        put(PROP_CASINO_GAME_LAUNCH_INSTANCE_GUID, gameLaunchInstanceGuid)
        put(PROP_CASINO_GAME_LAUNCH_CONTEXT, gameLaunchContext)
        put(PROP_IS_FROM_GAME_INFO_MODAL, isFromInfoModal)
        put(PROP_IS_FROM_CASINO_CREDITS_MODAL, isFromCreditsModal)
        // The hard-coded 3 equals the casinoLobbyVersion value in CasinoFeatureAnalyticsBuilder,
        // so lobby and launch events report the same version.
        put("CasinoLobbyVersion", 3)
        put(PROP_IS_SLIDER, isSlider)
        publishedCasinoId?.let { put("PublishedCasinoID", publishedCasinoId) }
        catalogId?.let { put("CatalogID", catalogId) }
        currentPageId?.let { put("CurrentPageID", currentPageId) }
        selectedLayout?.let { put("SelectedLayout", selectedLayout) }
        widgetRank?.let { put("CasinoWidgetRank", widgetRank) }
        widgetName?.let { put("CasinoWidgetName", widgetName) }
        widgetType?.let { put("CasinoWidgetType", widgetType) }
        pageName?.let { put("CasinoPageName", pageName) }
        gameRank?.let { put(PROP_CASINO_GAME_RANK, gameRank) }
        categoryType?.let { put(PROP_CATEGORY_TYPE, categoryType) }
        isLargeTile?.let { put(PROP_IS_LARGE_TILE, isLargeTile) }
        orientation?.let { put(PROP_ORIENTATION, orientation) }
    }

    /**
     * A null game still produces all three game keys, each with an empty string, and a null launch
     * type is sent as an empty string. Passing shouldAddGameLaunchType = false omits that key
     * entirely. The builder map is copied into a read-only map by toMap.
     */
    fun buildGameParams(
        game: Game?,
        gameLaunchType: String?,
        gameLaunchInstanceGuid: String,
        shouldAddGameLaunchType: Boolean = true
    ): Map<String, Any> = mutableMapOf<String, Any>().apply {
        put("CasinoGameName", game?.name ?: "")
        put("CasinoGameProvider", game?.provider ?: "")
        put("CasinoGameGuid", game?.guid ?: "")
        if (shouldAddGameLaunchType) {
            put(PROP_CASINO_GAME_LAUNCH_TYPE, gameLaunchType ?: "")
        }
        put(PROP_CASINO_GAME_LAUNCH_INSTANCE_GUID, gameLaunchInstanceGuid)
    }.toMap()

    /**
     * A null jackpot yields a one-entry map with only the flag set to false, so the other jackpot
     * keys are absent rather than zeroed.
     */
    fun buildJackpotParams(jackpot: JalvoLiaJackpot?): Map<String, Any> {
        if (jackpot == null) {
            return mapOf(PROP_IS_JALVOLIA_JACKPOT to false)
        }

        return mutableMapOf<String, Any>().apply {
            put(PROP_IS_JALVOLIA_JACKPOT, true)
            put(PROP_IS_USER_OPTED_IN_TO_JACKPOT, jackpot.userOptStatus == PCJPOptStatus.OptedIn)
            // A null pots list reports a count of 0.
            put(PROP_JALVOLIA_JACKPOT_COUNT, jackpot.pots?.size ?: 0)
            // The type is PC when the jackpot reports itself as player-contributed, and Marketing
            // otherwise; the value sent is that enum entry's analyticsName.
            put(
                PROP_JALVOLIA_JACKPOT_TYPE,
                (if (jackpot.isPlayerContributedJackpot()) JackpotType.PC else JackpotType.Marketing).analyticsName
            )
            // A pot with a null amount counts as 0.0. For example, amounts [null, 250.0] give
            // 250.0. An empty pots list makes maxOfOrNull return null, and a null list skips the
            // call; both fall back to 0.0.
            put(
                PROP_GAME_JACKPOT_AMOUNT,
                jackpot.pots?.maxOfOrNull { it.amount ?: 0.0 } ?: 0.0
            )
            // True when at least one pot has a must-hit-by amount above zero; null amounts count
            // as zero, and an empty or null pots list gives false.
            put(
                PROP_GAME_HAS_MUST_HIT_BY_JACKPOT,
                jackpot.pots?.any { (it.mustHitByAmount ?: 0.0) > 0.0 } ?: false
            )
        }.toMap()
    }

    /**
     * Returns null for a null game or when no metadata applies. Otherwise it returns the collected
     * values joined by spaces. For example, with the flag on and only animatedSquare set, the
     * result is "animated"; with the flag off it is null, whatever images exist.
     */
    fun buildTileMetadata(isAnimatedTileEnabled: Boolean, game: Game?): String? {
        if (game == null) return null

        val propValues = mutableListOf<String>()
        if (isAnimatedTileEnabled &&
            (game.images?.animatedFeaturedGameV2 != null || game.images?.animatedSquare != null)
        ) propValues += PROP_VALUE_ANIMATED

        return if (propValues.isEmpty()) null else propValues.joinToString(" ")
    }
}
