/*
 * Defines the navigation routes for the gaming screens as one sealed hierarchy of singleton
 * objects, each passing its route pattern to the DKScreen base type. Patterns use brace
 * placeholders such as {tabId} for path segments and query values. Objects whose routes take
 * arguments also offer helpers or nested Builder classes that fill the placeholders and return
 * concrete route strings. The deep link helpers return patterns that keep a placeholder in place,
 * whereas withX and build calls return a route with the values filled in.
 */
package com.jalvolia.gaming.common.navigation

import com.jalvolia.mobilebase.navigation.DKScreen
import java.net.URLEncoder

/**
 * The constructor parameter is not a property here, so route inside the nested objects refers to
 * the inherited DKScreen member.
 */
sealed class GamingScreen(route: String) : DKScreen(route) {
    // Tabs
    object Examples : GamingScreen("gaming_examples")
    object ExampleTab : GamingScreen("example")
    object ApplicationLobbyGraph : GamingScreen("app_lobby_graph")
    object ApplicationLobby : GamingScreen("app_lobby")
    object CasinoTab : GamingScreen("casino")
    object MarketPlaceTab : GamingScreen("marketplace")
    object SportsbookTab : GamingScreen("sportsbook")
    object Account : GamingScreen("account")
    /**
     * withTabId fills the single placeholder, so withTabId("casino") gives "multi_prod/casino".
     */
    object MultiProd : GamingScreen("multi_prod/{tabId}") {
        fun withTabId(tabId: String) = "multi_prod/$tabId"
    }

    // CASINO TAB
    object CasinoFallbackLobbyTestTab : GamingScreen("casino_fallback_lobby_test")
    object CasinoLobbyGame : GamingScreen("casino/game") {
        fun getDeepLinkFromGamePath(): String {
            return "dkcs://cs/${route}/{gamePath}"
        }

        fun getSportsbookDeepLinkFromGamePath(): String {
            return "dksb://sb/${route}/{gamePath}"
        }
    }

    object CasinoGameInfoModal : GamingScreen("casino_game_info_modal") {
        /**
         * The route has no placeholder, and the id is appended as an extra segment, so "g1"
         * becomes "casino_game_info_modal/g1".
         */
        fun withGameId(gameId: String) = "$route/$gameId"

        fun getDeepLinkUriPattern(): String {
            return "sportsbook://ANDROID_HOST/${route}/{guid}"
        }
    }

    object DeeplinkGameLaunchTestTab : GamingScreen("deeplink_test")

    // EXAMPLES TAB
    object GamingExamples : GamingScreen("gaming_examples")
    object DeveloperSettings : GamingScreen("gaming_developer_settings")
    object WebView : GamingScreen("web_view") {
        /**
         * The url is form-encoded as UTF-8 so that it fits into one path segment. URLEncoder turns
         * spaces into "+" and "/" into "%2F", so "a b/c" becomes "web_view/a+b%2Fc".
         */
        fun withUrl(url: String): String {
            return "$route/${URLEncoder.encode(url, "UTF-8")}"
        }
    }

    object GlgwTestTab : GamingScreen("glgw_test")
    object PlayspanSdk : GamingScreen("play_span_sdk_view")
    object NowGamesView : GamingScreen("now_games_view")
    object SliderGame : GamingScreen("casino/sliderGame/{game_guid}") {
        /**
         * The prefix is written out instead of derived from route, so "x9" gives
         * "casino/sliderGame/x9".
         */
        fun withGameId(guid: String) = "casino/sliderGame/$guid"
    }

    // Slider Testing
    object SliderGameView : GamingScreen("slider_game_view")

    object CasinoGameView : GamingScreen("casino_game_view")

    object Favorites : GamingScreen("favorites")
    object Promos : GamingScreen("promos")
    object PromosDestination : GamingScreen("promos/{destination}") {
        fun withDestination(destination: String) = "promos/$destination"
    }

    object PromosWithId : GamingScreen("promos/{promotionId}") {
        fun withPromotionId(promotionId: String) = "promos/$promotionId"
    }

    object Rewards : GamingScreen("rewards")
    object RewardsTab : GamingScreen("rewards/{tabId}") {
        fun withTabId(tabId: String) = "rewards/$tabId"
    }

    object ApplicationReviewPopup : GamingScreen("reviewpop")

    object UserDataDevSettings : GamingScreen("gaming_examples")

    object PermissionSdk : GamingScreen("permission_sdk_view")
    object GeoSDK : GamingScreen("geo_sdk_view")
    object GeoLocationOverride : GamingScreen("geo_location_override")
    object LiveInGame : GamingScreen("live")
    object BetHistory : GamingScreen("betHistory")
    object GeoDebugEventsHistory : GamingScreen("geo_debug_events_history")

    object DailyFantasyTab: GamingScreen("dfs")

    object Notification : GamingScreen("notification")

    object CommonScreen : GamingScreen("common_screen/{app_name}") {
        fun withApplicationName(appName: String): String {
            return "dksb://sb/common_screen/$appName"
        }
    }

    // SPORTSBOOK TAB
    object AllSports: GamingScreen("allsports")
    object AllSportsStandAlone: GamingScreen("allsports/{standalone}")
    object Sport: GamingScreen("sport/{sportId}") {
        fun withSportId(sportId: String) = "sport/$sportId"
    }

    object League : GamingScreen("league/{sportId}/{leagueId}?progressiveParlayTabSelected={progressiveParlayTabSelected}") {
        /**
         * The mutable builder's setters use apply, so each one returns the same instance and calls
         * can be chained. Unset ids stay empty, so building with the defaults yields "league//".
         */
        data class Builder(
            var sportId: String = "",
            var leagueId: String = "",
            var progressiveParlayTabSelected: String? = null,
        ) {
            fun sportId(sportId: String) = apply { this.sportId = sportId }
            fun leagueID(leagueId: String) = apply { this.leagueId = leagueId }
            /**
             * The Boolean is stored as its string form, and the query is added only once this has
             * been called. A value of false still produces "progressiveParlayTabSelected=false".
             */
            fun progressiveParlayTabSelected(selected: Boolean) = apply {
                this.progressiveParlayTabSelected = selected.toString()
            }

            /**
             * For example, sportId("3").leagueID("88").progressiveParlayTabSelected(true).build()
             * returns "league/3/88?progressiveParlayTabSelected=true". Without the flag it returns
             * "league/3/88", with no "?".
             */
            fun build(): String {
                val urlBuilder = StringBuilder("league/").apply {
                    append("$sportId/$leagueId")
                }
                progressiveParlayTabSelected?.let { selected ->
                    urlBuilder.append("?")
                    urlBuilder.append("progressiveParlayTabSelected=$selected")
                }
                return urlBuilder.toString()
            }
        }
    }

    object AllConference : GamingScreen("conferences/{sportId}/{leagueId}") {
        fun withSportAndLeagueIds(sportId: String, leagueId: String) = "conferences/$sportId/$leagueId"
    }

    object LeagueCategory: GamingScreen("league/{sportId}/{leagueId}/{categoryId}") {
        /**
         * Every segment is required, and none is escaped. With all defaults, build returns
         * "league///".
         */
        data class Builder(
            var sportId: String = "",
            var leagueId: String = "",
            var categoryId: String = "",
        ) {
            fun sportId(id: String) = apply { sportId = id }
            fun leagueID(id: String) = apply { leagueId = id }
            fun categoryId(id: String) = apply { categoryId = id }

            fun build() = "league/$sportId/$leagueId/$categoryId"
        }
    }
    object LeagueProgressiveParlay : GamingScreen("league/{leagueId}?progressiveParlayTabSelected={progressiveParlayTabSelected}&progressiveParlaySelections={progressiveParlaySelections}&progressiveParlaySubcategoryId={progressiveParlaySubcategoryId}") {
        /**
         * Only leagueId and the tab flag are written by build. For example,
         * leagueID("88").progressiveParlayTabSelected(true) gives
         * "league/88?progressiveParlayTabSelected=true".
         */
        data class Builder(
            var leagueId: String = "",
            var progressiveParlayTabSelected: String? = null,
        ) {
            fun leagueID(leagueId: String) = apply { this.leagueId = leagueId }
            fun progressiveParlayTabSelected(selected: Boolean) = apply {
                this.progressiveParlayTabSelected = selected.toString()
            }

            fun build(): String {
                val urlBuilder = StringBuilder("league/").apply {
                    append("$leagueId")
                }
                progressiveParlayTabSelected?.let { selected ->
                    urlBuilder.append("?")
                    urlBuilder.append("progressiveParlayTabSelected=$selected")
                }
                return urlBuilder.toString()
            }
        }
    }
    object LeagueSGP : GamingScreen("league/{leagueId}?quickSGPTabSelected={quickSGPTabSelected}") {
        data class Builder(
            var leagueId: String = "",
            var quickSGPTabSelected: String? = null,
        ) {
            fun leagueID(leagueId: String) = apply { this.leagueId = leagueId }
            fun quickSGPTabSelected(selected: Boolean) = apply {
                this.quickSGPTabSelected = selected.toString()
            }

            /**
             * leagueID("88").quickSGPTabSelected(false).build() returns
             * "league/88?quickSGPTabSelected=false". When the flag stays null, the result is just
             * "league/88".
             */
            fun build(): String {
                val urlBuilder = StringBuilder("league/").apply {
                    append("$leagueId")
                }
                quickSGPTabSelected?.let { selected ->
                    urlBuilder.append("?")
                    urlBuilder.append("quickSGPTabSelected=$selected")
                }
                return urlBuilder.toString()
            }
        }
    }
    object LeagueSubcategory: GamingScreen("league/{sportId}/{leagueId}/{categoryId}/{subcategoryId}") {
        data class Builder(
            var sportId: String = "",
            var leagueId: String = "",
            var categoryId: String = "",
            var subcategoryId: String = "",
        ) {
            fun sportId(id: String) = apply { this.sportId = id }
            fun leagueID(id: String) = apply { this.leagueId = id }
            fun categoryId(id: String) = apply { this.categoryId = id }
            fun subcategoryId(id: String) = apply { this.subcategoryId = id }

            /**
             * All four segments are joined in a fixed order, so ids 1, 2, 3 and 4 give
             * "league/1/2/3/4".
             */
            fun build() = "league/$sportId/$leagueId/$categoryId/$subcategoryId"
        }
    }

    object LeagueZones : GamingScreen("league/{leagueId}/zones/{zoneId}?isZonesTabSelected={isZonesTabSelected}") {
        /**
         * zoneId has no chained setter, so it is set through the constructor or the property
         * itself. Left at its default, it produces "league/88/zones/" as the path.
         */
        data class Builder(
            var leagueId: String = "",
            var zoneId: String = "",
            var isZonesTabSelected: String? = null,
        ) {
            fun leagueID(id: String) = apply { this.leagueId = id }
            fun isZonesTabSelected(selected: Boolean) = apply {
                this.isZonesTabSelected = selected.toString()
            }

            /**
             * With leagueId "88", zoneId "z1" and the flag true, the result is
             * "league/88/zones/z1?isZonesTabSelected=true".
             */
            fun build(): String {
                val urlBuilder = StringBuilder("league/").apply {
                    append("${leagueId}/zones/${zoneId}")
                }
                isZonesTabSelected?.let { selected ->
                    urlBuilder.append("?")
                    urlBuilder.append("isZonesTabSelected=$selected")
                }
                return urlBuilder.toString()
            }
        }
    }

    object SearchWithTerm: GamingScreen("search/{search_term}") {
        /**
         * The term is inserted as given, so "nfl" gives "search/nfl".
         */
        fun withSearchTerm(searchTerm: String) = "search/$searchTerm"
    }

    /**
     * This pattern has no helper here, so callers must fill its ten query placeholders themselves.
     */
    object SearchWithConfiguration: GamingScreen("search?query={query}&title={title}&searchbar={searchbar}&tabbar={tabbar}&tab={tab}&carousel={carousel}&entitybar={entitybar}&entity={entity}&links={links}&league={league}")

    object AllSportsLegacy: GamingScreen("search")

    object SgpBetBuilder : GamingScreen("sgpBetBuilder/{eventId}?isSGP={isSGP}&quickSGPTabSelected={quickSGPTabSelected}&sgpSelections={sgpSelections}&originPage={originPage}") {
        /**
         * Each optional query value is appended only when it is non-null. The output order is
         * fixed by build, not by the order in which the setters were called.
         */
        data class Builder(
            var eventId: String = "",
            var isSGP: String? = null,
            var quickSGPTabSelected: String? = null,
            var sgpSelections: String? = null,
            var originPage: String? = null,
        ) {
            fun isSGP(isSGP: Boolean) = apply { this.isSGP = isSGP.toString() }
            fun eventId(eventId: String) = apply { this.eventId = eventId }
            /**
             * The selections string goes into the query exactly as passed, without escaping.
             */
            fun sgpSelections(sgpSelections: String) = apply { this.sgpSelections = sgpSelections }
            fun originPage(originPage: String) = apply { this.originPage = originPage }
            fun quickSGPTabSelected(quickSGPTabSelected: Boolean) = apply {
                this.quickSGPTabSelected = quickSGPTabSelected.toString()
            }

            /**
             * Each present parameter is written with a trailing "&". setLength(length - 1) then
             * drops the last character, which is that "&", or the "?" when no parameter is set.
             * For example, eventId("e1").isSGP(true).originPage("home") builds
             * "sgpBetBuilder/e1?isSGP=true&originPage=home&", trimmed to
             * "sgpBetBuilder/e1?isSGP=true&originPage=home". With every option null,
             * "sgpBetBuilder/e1?" becomes "sgpBetBuilder/e1".
             */
            fun build(): String {
                return buildString {
                    append("sgpBetBuilder/")
                    append(eventId)
                    append("?")
                    isSGP?.let { append("isSGP=$it&") }
                    quickSGPTabSelected?.let { append("quickSGPTabSelected=$it&") }
                    sgpSelections?.let { append("sgpSelections=$it&") }
                    originPage?.let { append("originPage=$it&") }
                    // Remove the last '&' and return the constructed string
                    setLength(length - 1)
                }
            }
        }
    }
}
