/*
 * Builds property maps for casino lobby tap analytics, mostly by starting from a shared base of
 * Brand, Component, ContextType, ElementType and Text and adding event-specific keys on top.
 * buildLobbyAnalytics then pairs any such map with the "Tap" event name. Several builders take
 * lobby-required properties and merge them in last, so those values replace any same-named key set
 * earlier.
 */
package com.jalvolia.xit.gaming.casino.analytics

internal object LobbyAnalyticsBuilder {
    private const val DK_ETSDK_EVENT = "Tap"

    private const val COMPONENT = "Component"
    private const val CONTEXT_TYPE = "ContextType"
    private const val ELEMENT_TYPE = "ElementType"
    private const val BRAND = "Brand"
    private const val PROMO_NAME = "PromoName"
    private const val PROMO_HEADLINE = "PromoHeadline"
    private const val TARGET = "Target"
    private const val RANK = "Rank"
    private const val VALUE = "Value"
    private const val TEXT = "Text"
    private const val CASINO_LOBBY_INSTANCE_GUID = "CasinoLobbyInstanceGuid"

    /**
     * Public, unlike the other keys, so code outside this object can refer to the same key.
     */
    const val ELEMENT_NAME = "ElementName"

    // Common property building function for lobby analytics
    private fun buildCommonAnalyticsProps(
        component: String,
        contextType: String,
        elementType: String,
        text: String,
        value: String? = null,
        elementName: String? = null,
    ): MutableMap<String, Any> {
        // The base always sets Brand to "Casino". Value and ElementName are added only when given,
        // because the map cannot hold null values.
        return mutableMapOf<String, Any>(
            BRAND to "Casino",
            COMPONENT to component,
            CONTEXT_TYPE to contextType,
            ELEMENT_TYPE to elementType,
            TEXT to text,
        ).apply {
            value?.let {
                this[VALUE] = it
            }
            elementName?.let {
                this[ELEMENT_NAME] = it
            }
        }
    }

    /**
     * Returns a Pair of the "Tap" event name and the given properties, unchanged.
     */
    fun buildLobbyAnalytics(
        eventProps: Map<String, Any?>,
    ) = DK_ETSDK_EVENT to eventProps

    /**
     * Builds its map directly rather than through the common helper, so it has no ContextType
     * unless lobbyRequiredProperties supplies one.
     */
    fun buildCrisisBannerEventProperties(
        bannerText: String,
        lobbyRequiredProperties: Map<String, Any>,
    ) = mutableMapOf<String, Any>(
        BRAND to "Casino",
        COMPONENT to "CrisisBanner",
        ELEMENT_TYPE to "Button",
        ELEMENT_NAME to "CrisisBanner",
        TARGET to "Exit",
        TEXT to bannerText,
    ).apply {
        putAll(lobbyRequiredProperties)
    }

    /**
     * Building event properties for the promo carousel component.
     * This is used for tracking specific promo carousel interactions.
     **/
    fun buildPromoCarouselEventProperties(
        rank: String,
        promoName: String,
        promoHeadline: String,
        value: String,
    ) = mapOf(
        BRAND to "Casino",
        COMPONENT to "PromotionView",
        CONTEXT_TYPE to "PromotionViewModel",
        ELEMENT_TYPE to "Label",
        PROMO_HEADLINE to promoHeadline,
        PROMO_NAME to promoName,
        RANK to rank,
        VALUE to value,
        TARGET to "PromoCta",
    )

    // GamesContainer analytics - only for grid/list toggle button tap
     fun buildGamesContainerToggleProps(
        isList :Boolean,
        lobbyRequiredProperties: Map<String, Any>,
    ): Map<String, Any> = buildCommonAnalyticsProps(
        component = "SectionHeaderV2View",
        contextType = "CasinoLobbyViewModel",
        elementType = "Button",
        text = if (isList) "List" else "Grid",
        elementName = "Grid List Toggle",
    ).apply {
        // Merged after the fixed entries, so a required property such as Brand would replace the
        // value set above.
        lobbyRequiredProperties.let { putAll(it) }
    }

    /**
     * Sends order as Rank and guid as Value. Widget name, rank and type, and tile metadata, appear
     * only when they are non-null.
     */
    fun buildGameTileClickProps(
        guid: String,
        gameName: String,
        order: Int,
        widgetName: String?,
        widgetType: String?,
        widgetRank: Int?,
        gameLaunchInstanceGuid: String,
        lobbyRequiredProperties: Map<String, Any>,
        tileMetadata: String? = null,
    ): Map<String, Any> = buildCommonAnalyticsProps(
        component = "BoundGameTile",
        contextType = "LiveUpdatableGameViewModel",
        elementType = "Button",
        text = gameName,
        value = guid,
        elementName = "GameTile",
    ).apply {
        widgetName?.let { this["CasinoWidgetName"] = it }
        widgetRank?.let { this["CasinoWidgetRank"] = it }
        widgetType?.let { this["CasinoWidgetType"] = it }
        this["CasinoGameLaunchInstanceGuid"] = gameLaunchInstanceGuid
        this[RANK] = order
        tileMetadata?.let { this["tileMetadata"] = it }
        // The lobby instance GUID is added only when LobbyLoadAnalyticsBuilder returns one.
        LobbyLoadAnalyticsBuilder.getCasinoLobbyInstanceGuidSafe()?.let { this[CASINO_LOBBY_INSTANCE_GUID] = it }
        // Put last, so required properties can replace any earlier key, Rank included.
        lobbyRequiredProperties.let { putAll(it) }
    }

    /**
     * Same shape as the tile click, with text "info" and element name GameInfoButton, but without
     * widget fields or a launch instance GUID.
     */
    fun buildInfoModalTapEventProps(
        guid: String,
        order: Int,
        lobbyRequiredProperties: Map<String, Any>,
        tileMetadata: String?,
    ): Map<String, Any> = buildCommonAnalyticsProps(
        component = "TapGrid",
        contextType = "LiveUpdatableGameViewModel",
        elementType = "Button",
        text = "info",
        value = guid,
        elementName = "GameInfoButton",
    ).apply {
        LobbyLoadAnalyticsBuilder.getCasinoLobbyInstanceGuidSafe()?.let { this[CASINO_LOBBY_INSTANCE_GUID] = it }
        this[RANK] = order
        tileMetadata?.let { this["tileMetadata"] = it }
        lobbyRequiredProperties.let { putAll(it) }
    }
}
