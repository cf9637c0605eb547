// Stand-in for the app's remote services (README, "Stand-in servers"): the casino API (casino
// config, lobby menus, categories and games, Wiseau games, Lisa launches and play-mode changes,
// casino credits, loyalty, rollover bonus, quests, user info, jackpots and gamification).
package standin

import com.google.gson.JsonObject
import java.time.Instant

class CasinoArea(private val st: StandInState, hosts: Set<String>) : Area("casino", hosts) {

    // ---- game and jackpot shapes, computed from games.json / jackpots.json and the user

    private fun images(g: JsonObject): Map<String, String> {
        val base = g.s("image", "https://assets.example/games/" + g.s("path"))
        return listOf("featured", "featuredBackground", "featuredGameV2", "round", "square", "landscapeTile", "tallTile")
            .associateWith { "$base/$it.png" }
    }

    private fun credits(user: JsonObject?) = user?.objs("casinoCredits") ?: emptyList()

    private fun restricted(g: JsonObject, user: JsonObject?): Map<String, Any>? {
        val mine = credits(user).filter { g.s("guid") in it.strings("games") }
        if (mine.isEmpty()) return null
        return mapOf("Amount" to mine.sumOf { it.d("amount") }, "ExpirationDate" to mine.minOf { it.s("expires") })
    }

    private fun unrestricted(user: JsonObject?): Map<String, Any>? {
        val free = credits(user).filter { it.strings("games").isEmpty() }
        if (free.isEmpty()) return null
        return mapOf("Amount" to free.sumOf { it.d("amount") }, "ExpirationDate" to free.minOf { it.s("expires") })
    }

    private fun money(v: Double) = "$" + String.format("%,.2f", v)

    private fun providerJackpot(g: JsonObject): Map<String, Any>? {
        if (!g.has("providerJackpot")) return null
        val amount = g.d("providerJackpot")
        return mapOf(
            "GameGuids" to listOf(g.s("guid")), "Amount" to amount, "CurrencyCode" to g.s("currency", "USD"),
            "DefaultDisplayValue" to money(amount), "DefaultDisplayValueShort" to money(amount).substringBefore('.'),
            "IsDefaultAmount" to false
        )
    }

    private fun gameV5(g: JsonObject, user: JsonObject?): Map<String, Any?> = mapOf(
        "GameGuid" to g.s("guid"), "GameName" to g.s("name"), "Provider" to g.s("provider"),
        "ProviderGameId" to g.s("providerGameId"), "ContentProvider" to g.s("provider"), "Technology" to "HTML5",
        "Path" to g.s("path"), "GameType" to g.s("type"), "Jurisdiction" to st.config.s("jurisdiction"),
        "IsActive" to true, "CurrencyCode" to g.s("currency", "USD"),
        "PlayerJackpotId" to st.jackpotsOf(g.s("guid")).firstOrNull()?.s("id"),
        "ProviderJackpot" to providerJackpot(g), "RestrictedFreeCredits" to restricted(g, user), "Images" to images(g),
        "Metadata" to listOf(
            mapOf("MetadataKey" to "IsDemoable", "MetadataValue" to g.b("demoable").toString()),
            mapOf("MetadataKey" to "UnrestrictedFreeCreditsEligible", "MetadataValue" to g.b("freeCreditsEligible").toString()),
            mapOf("MetadataKey" to "LaunchType", "MetadataValue" to g.s("launchType", "Native")),
        ),
        "Attributes" to listOf(
            mapOf("AttributeDisplayName" to "Min Bet", "AttributeValue" to g.s("minBet")),
            mapOf("AttributeDisplayName" to "Max Bet", "AttributeValue" to g.s("maxBet")),
        ),
    )

    private fun lobbyGame(g: JsonObject, user: JsonObject?): Map<String, Any?> = mapOf(
        "GameGuid" to g.s("guid"), "GameName" to g.s("name"), "Path" to g.s("path"), "MinBet" to g.s("minBet"),
        "MaxBet" to g.s("maxBet"), "UnrestrictedFreeCreditsEligible" to g.b("freeCreditsEligible"),
        "IsDemoable" to g.b("demoable"), "LaunchType" to g.s("launchType", "Native"), "Images" to images(g),
        "GameType" to g.s("type"), "RestrictedFreeCredits" to restricted(g, user),
    )

    private fun pots(j: JsonObject) = j.objs("pots").map {
        mapOf(
            "id" to it.s("id"), "name" to it.s("name"), "level" to it.s("level"), "amount" to it.d("amount"),
            "potFbPath" to "jackpots/${j.s("id")}/pots/${it.s("id")}",
            "mustHitByAmount" to it.get("mustHitByAmount")?.asDouble, "mustHitByTime" to it.get("mustHitByTime")?.asLong,
        )
    }

    /** The fields the app's jackpot shapes share (PlayerJackpotModel, PlayerJackpotResponseV2, JackpotGameDetailsModel). */
    private fun jackpotBase(j: JsonObject, user: JsonObject?) = mapOf(
        "id" to j.s("id"), "title" to j.s("title"), "jackpotType" to j.s("jackpotType"), "currencyCode" to j.s("currency", "USD"),
        "contributionType" to j.s("contributionType", "Fixed"), "contributionValue" to j.d("contributionValue"),
        "description" to j.s("description"), "details" to j.s("details"), "fundingType" to j.s("fundingType"),
        "isAutoOptIn" to j.b("autoOptIn"), "isUserOptedIn" to st.isOptedIn(user, j), "jackpotFbPath" to "jackpots/${j.s("id")}",
        "minAppVersion" to j.get("minAppVersion")?.asString, "playerContributionPct" to j.d("playerContributionPct"),
        "pots" to pots(j), "termsAndConditions" to j.s("terms"),
    )

    private fun jackpotV1(j: JsonObject, user: JsonObject?) = jackpotBase(j, user) + mapOf("gameCodes" to j.strings("games"))

    private fun jackpotV2(j: JsonObject, user: JsonObject?) = jackpotBase(j, user) + mapOf(
        "titleImgUrl" to j.s("titleImage"), "promoImgUrl" to j.s("promoImage"), "amount" to j.objs("pots").sumOf { it.d("amount") },
        "state" to mapOf("status" to j.s("status", "Active")), "minContributionValue" to j.d("contributionValue"),
    )

    private fun jackpotDetails(j: JsonObject, guid: String, user: JsonObject?) = jackpotBase(j, user) + mapOf(
        "gameGuid" to guid, "minAppVer" to j.s("minAppVersion"), "jackpotPotDetails" to pots(j), "fbJWT" to fbToken(user),
        "inGameMatchedGameFbPath" to "games/$guid/jackpots",
    )

    private fun fbToken(user: JsonObject?) = if (user == null) "" else st.firebaseToken(user)

    private fun gamesOf(guids: List<String>) = guids.mapNotNull { st.game(it) }

    private fun jackpotsFor(games: List<JsonObject>, user: JsonObject?) =
        games.flatMap { st.jackpotsOf(it.s("guid")) }.distinctBy { it.s("id") }.map { jackpotV1(it, user) }

    private fun providerJackpots(games: List<JsonObject>) = games.mapNotNull { providerJackpot(it) }

    private fun category(id: String) = st.categories.firstOrNull { it.s("id") == id }

    private fun categoriesOfMenu(menuId: String) =
        st.categories.filter { it.s("menuId", st.menu.s("id")) == menuId }

    private fun needUser(req: Req, body: (JsonObject) -> Res): Res =
        st.user(req)?.let(body) ?: fail(401, "UNAUTHORIZED", "Sign in first")

    init {
        // Casino config (casino base domain, sites/<SE> prefix): one NativeCategory page per category.
        route("POST /api/api/v1/casinoConfig") { req ->
            val spec = req.json().obj("CasinoConfigSpec")
            val asked = spec.strings("Widgets").toSet()
            val cc = st.config.obj("casinoConfig")
            val pages = st.categories.map { c ->
                val widgets = mutableListOf<Map<String, Any>>(
                    mapOf("Key" to "DynamicGames", "Values" to mapOf("title" to c.s("name"), "dynamicCategoryId" to c.d("id").toLong().toString(), "layoutType" to c.s("layout", "grid")))
                )
                // a widget of the data: its key, or its key and values (a marketing widget's zoneName); a featured jackpot finds its
                // games in the page's category unless its values name another, and links that category's page
                c.list("widgets").map { if (it.isJsonObject) it.asJsonObject else JsonObject().apply { addProperty("key", it.asString) } }.forEach { w ->
                    val values = mutableMapOf("title" to w.s("key"))
                    w.entrySet().filter { it.key != "key" }.forEach { (k, v) -> values[k] = v.asString }
                    if (w.s("key") == "FeaturedJackpots") {
                        val games = values.getOrPut("dynamicCategoryId") { c.d("id").toLong().toString() }
                        values.getOrPut("pagePath") { category(games)?.s("path") ?: "" }
                    }
                    widgets += mapOf("Key" to w.s("key"), "Values" to values)
                }
                mapOf(
                    "PageId" to c.d("id").toInt(), "TemplateType" to "NativeCategory",
                    "TemplateValues" to mapOf("name" to c.s("name"), "path" to c.s("path")),
                    "Widgets" to widgets.filter { asked.isEmpty() || it["Key"] in asked },
                )
            }
            ok(mapOf(
                "PublishedCasinoId" to (req.header("CAS-PublishedCasinoId")?.toIntOrNull() ?: cc.d("publishedCasinoId", 1.0).toInt()),
                "CatalogId" to cc.d("catalogId", 1.0).toInt(), "CatalogName" to cc.s("catalogName", "Stand-in catalog"),
                "Pages" to pages,
            ))
        }
        route("GET /crisis/cs-notification-v2.json") { ok(st.config.list("cxBanner")) }

        // Dynamic categories: the games of each asked category; algo categories are computed.
        fun clientGameData(req: Req): Pair<List<Map<String, Any>>, Pair<List<Map<String, Any>>, List<JsonObject>>> {
            val user = st.user(req)
            val cats = req.qs("DynamicCategoryIds").mapNotNull { category(it) }
            val algos = req.qs("AlgoCategoryTypes").map { type ->
                val guids = if (type.contains("Recent", true) && user != null) st.recentlyPlayed(user).toList()
                else st.games.sortedByDescending { it.d("popularity") }.map { it.s("guid") }
                mapOf("AlgoCategoryType" to type, "GameGuids" to guids)
            }
            val dyn = cats.map { mapOf("DynamicCategoryId" to it.s("id"), "GameGuids" to it.strings("games")) }
            @Suppress("UNCHECKED_CAST")
            val games = gamesOf((dyn + algos).flatMap { it["GameGuids"] as List<String> }.distinct())
            return dyn to (algos to games)
        }
        route("GET /api/api/v1/clientGameData") { req ->
            val user = st.user(req)
            val (dyn, rest) = clientGameData(req)
            ok(mapOf(
                "Categories" to dyn, "AlgoCategories" to rest.first, "Games" to rest.second.map { gameV5(it, user) },
                "Jackpots" to jackpotsFor(rest.second, user), "FbJWT" to fbToken(user),
                "LobbyMatchedGamesFbPath" to "lobby/matchedGames", "UnrestrictedFreeCredits" to unrestricted(user),
            ))
        }
        route("GET /api/api/v2/clientGameData") { req ->
            val user = st.user(req)
            val (dyn, rest) = clientGameData(req)
            ok(mapOf(
                "Categories" to dyn, "AlgoCategories" to rest.first, "Games" to rest.second.map { lobbyGame(it, user) },
                "ProviderJackpots" to providerJackpots(rest.second), "UnrestrictedFreeCredits" to unrestricted(user),
            ))
        }

        // Menus and their categories (fallback lobby, suggested games).
        route("GET /api/api/v1/menus") {
            val m = st.menu
            ok(mapOf(
                "Menus" to listOf(
                    mapOf(
                        "MenuId" to m.d("id", 1.0).toInt(), "Name" to m.s("name", "Casino"), "Description" to m.s("description"),
                        "MobileImageFile" to m.s("image"), "SortOrder" to 1, "IsActive" to true,
                        "Operator" to mapOf("Name" to st.config.s("operatorName", "GoldenNugget"), "Id" to 2),
                    )
                )
            ))
        }
        route("GET /api/api/v4/menus/{menuId}/categories") { req ->
            val user = st.user(req)
            val cats = categoriesOfMenu(req.p("menuId"))
            if (cats.isEmpty()) return@route fail(404, "MENU_NOT_FOUND", "No menu ${req.p("menuId")}")
            val all = gamesOf(cats.flatMap { it.strings("games") }.distinct())
            ok(mapOf(
                "Categories" to cats.map { c ->
                    mapOf(
                        "CategoryId" to c.d("id").toInt(), "Name" to c.s("name"), "Description" to c.s("description"),
                        "IsActive" to true, "Games" to gamesOf(c.strings("games")).map { gameV5(it, user) },
                    )
                },
                "Jackpots" to jackpotsFor(all, user), "FbJWT" to fbToken(user),
                "LobbyMatchedGamesFbPath" to "lobby/matchedGames", "UnrestrictedFreeCredits" to unrestricted(user),
            ))
        }
        route("GET /api/api/v5/menus/{menuId}/categories") { req ->
            val user = st.user(req)
            val cats = categoriesOfMenu(req.p("menuId"))
            if (cats.isEmpty()) return@route fail(404, "MENU_NOT_FOUND", "No menu ${req.p("menuId")}")
            ok(mapOf(
                "Categories" to cats.map { c -> mapOf("Games" to gamesOf(c.strings("games")).map { lobbyGame(it, user) }) },
                "UnrestrictedFreeCredits" to unrestricted(user),
                "ProviderJackpots" to providerJackpots(gamesOf(cats.flatMap { it.strings("games") }.distinct())),
            ))
        }

        // Wiseau: one game by guid or deep-link alias.
        fun gameV4(g: JsonObject, user: JsonObject?) = gameV5(g, user) + mapOf(
            "GameId" to g.d("gameId", g.s("guid").hashCode().toDouble()).toLong(),
            "ProviderJackpot" to (providerJackpot(g) ?: emptyMap<String, Any>()),
        )
        fun gameV5Response(g: JsonObject, user: JsonObject?) = ok(mapOf(
            "Game" to lobbyGame(g, user), "UnrestrictedFreeCredits" to unrestricted(user), "ProviderJackpot" to providerJackpot(g),
            "GameJackpotsInfo" to st.jackpotsOf(g.s("guid")).map { jackpotV2(it, user) },
        ))
        val noGame = { id: String -> fail(404, "GAME_NOT_FOUND", "No game $id") }
        route("GET /api/api/v4/games/{guid}") { req ->
            st.game(req.p("guid"))?.let { ok(mapOf("Game" to gameV4(it, st.user(req)))) } ?: noGame(req.p("guid"))
        }
        route("GET /api/api/v5/games/{guid}") { req -> st.game(req.p("guid"))?.let { gameV5Response(it, st.user(req)) } ?: noGame(req.p("guid")) }
        route("GET /api/api/v1/games/deeplink/{alias}") { req ->
            st.gameByAlias(req.p("alias"))?.let { ok(mapOf("Game" to gameV4(it, st.user(req)))) } ?: noGame(req.p("alias"))
        }
        route("GET /api/api/v2/games/deeplink/{alias}") { req -> st.gameByAlias(req.p("alias"))?.let { gameV5Response(it, st.user(req)) } ?: noGame(req.p("alias")) }

        // Lisa launches: a URL for the game asked, in the mode asked, once the checks pass.
        for (mode in listOf("cashplay", "demoplay", "freecreditplay", "optinandplay")) {
            route("POST /casino/games/v1/launch/mobile/$mode/{Slug}") { req -> launch(req, mode, false) }
        }
        route("POST /casino/games/v2/launch/mobile/cashplay/{Slug}") { req -> launch(req, "cashplay", true) }

        route("POST /casino/games/v1/playmodechange/mobile/optin") { req -> optInOut(req, true) }
        route("POST /casino/games/v1/playmodechange/mobile/optout") { req -> optInOut(req, false) }
        route("POST /casino/games/v1/playmodechange/mobile/batchoptin") { req -> batchLisa(req, true) }
        route("POST /casino/games/v1/playmodechange/mobile/batchoptout") { req -> batchLisa(req, false) }
        route("POST /casino/games/v1/playmodechange/mobile/refresh") { req ->
            needUser(req) { user ->
                val guid = st.launches[req.json().s("PublicClientSessionId")] ?: st.lastLaunch[user.s("userKey")]?.let { st.launches[it] } ?: ""
                ok(sessionJackpots(user, guid))
            }
        }
        route("POST /casino/games/v1/playmodechange/mobile/gameswitch") { req -> switchGame(req, false) }
        route("POST /casino/games/v2/playmodechange/mobile/gameswitch") { req -> switchGame(req, true) }
        route("POST /usersessions/v1/playmodechange") { req ->
            needUser(req) { user ->
                val mode = req.json().s("PlayMode")
                if (mode !in setOf("Cash", "FreeCredit", "Jackpot", "UnifiedFreeCredit", "Demo")) fail(400, "INVALID_PLAY_MODE", "Unknown play mode $mode")
                else { st.playModes[user.s("userKey")] = mode; ok(emptyMap<String, Any>()) }
            }
        }
        route("POST /api/jackpot/v1/optOut") { req ->
            needUser(req) { user ->
                val jackpots = st.jackpotsOf(req.json().s("GameId"))
                jackpots.forEach { st.setOptIn(user, it.s("id"), false) }
                if (jackpots.isEmpty()) fail(404, "JACKPOT_NOT_FOUND", "No jackpot for game ${req.json().s("GameId")}") else ok(emptyMap<String, Any>())
            }
        }

        // Gamification (jackpot hub).
        route("GET /api/gamehub/v4/lobbyJackpots") { req ->
            val user = st.user(req)
            ok(mapOf("data" to mapOf("jackpots" to st.jackpots.map { jackpotV2(it, user) }), "meta" to meta(req)))
        }
        route("GET /api/gamehub/v4/fbToken") { req ->
            // where the jackpot database holds what each reader observes (StandInState writes the statuses and pot amounts)
            val paths = mapOf(
                "jackpotStatus" to "jackpots/{jackpotId}/status/status", "potProgressive" to "jackpots/{jackpotId}/pots/{potId}/state/progressive",
                "jackpotTc" to "jackpots/{jackpotId}/tc", "jackpotWinDetails" to "jackpots/{jackpotId}/winDetails",
                "multiGameMatches" to "lobby/matchedGames", "multiJurisdictionWinDetails" to "wins/{operatorId}/{jurisdiction}",
            )
            ok(mapOf("data" to mapOf("fbJWT" to fbToken(st.user(req)), "paths" to paths), "meta" to meta(req)))
        }
        route("POST /api/player/v4.0/player/batchOptIn") { req -> batchGamification(req, true) }
        route("POST /api/player/v4.0/player/batchOptOut") { req -> batchGamification(req, false) }

        // Casino credits and the lists that carry them. The global credits are those without a game restriction: the
        // app writes their total as each eligible game's unrestricted amount, beside the game's restricted ones.
        fun freeCredits(user: JsonObject) = credits(user).filter { it.strings("games").isEmpty() }.map { mapOf("Amount" to it.d("amount"), "ExpirationDate" to it.s("expires")) }
        route("GET /api/offers/v1/global-casino-credits") { req ->
            needUser(req) { user ->
                val cs = freeCredits(user)
                ok(mapOf("Credits" to cs, "EarliestExpiringCredit" to cs.minByOrNull { it["ExpirationDate"] as String }, "TotalAmount" to cs.sumOf { it["Amount"] as Double }))
            }
        }
        fun usable(user: JsonObject) = st.games.filter { restricted(it, user) != null || (unrestricted(user) != null && it.b("freeCreditsEligible")) }
        route("GET /api/api/v2/freecredits/games") { req ->
            needUser(req) { user ->
                val games = usable(user)
                ok(mapOf(
                    "FreeCreditUsableGames" to games.map { gameV5(it, user) }, "FreeCreditUpcomingGames" to emptyList<Any>(),
                    "UnrestrictedFreeCreditBalance" to mapOf("Amount" to freeCredits(user).sumOf { it["Amount"] as Double }, "CurrencyCode" to user.s("currency", "USD")),
                    "UnrestrictedFreeCredits" to freeCredits(user), "Jackpots" to jackpotsFor(games, user), "fbJWT" to fbToken(user),
                    "lobbyMatchedGamesFbPath" to "lobby/matchedGames",
                ))
            }
        }
        route("GET /api/api/v3/freecredits/games") { req ->
            needUser(req) { user ->
                val games = usable(user)
                ok(mapOf("freeCreditUsableGames" to games.map { lobbyGame(it, user) }, "unrestrictedFreeCredits" to freeCredits(user), "providerJackpots" to providerJackpots(games)))
            }
        }
        fun recent(req: Req, user: JsonObject) = gamesOf(st.recentlyPlayed(user).take(req.q("MaxGameCount")?.toIntOrNull() ?: 10))
        route("GET /api/api/v2/history/games") { req ->
            needUser(req) { user ->
                val games = recent(req, user)
                ok(mapOf(
                    "Games" to games.map { gameV5(it, user) }, "UnrestrictedFreeCredits" to unrestricted(user),
                    "Jackpots" to jackpotsFor(games, user), "FbJWT" to fbToken(user), "LobbyMatchedGamesFbPath" to "lobby/matchedGames",
                ))
            }
        }
        route("GET /api/api/v3/history/games") { req ->
            needUser(req) { user ->
                val games = recent(req, user)
                ok(mapOf("games" to games.map { lobbyGame(it, user) }, "unrestrictedFreeCredits" to unrestricted(user), "providerJackpots" to providerJackpots(games)))
            }
        }
        route("GET /casino/spins/v1/spin-grants/games") { req ->
            needUser(req) { user -> ok(mapOf("games" to user.strings("spinGames").map { mapOf("gameGuid" to it) })) }
        }
        route("GET /api/promotions/v2/promotions/details") { req ->
            val user = st.user(req)
            val type = req.q("PromotionTypeName")
            val promos = st.promotions.filter { type == null || it.s("type").equals(type, true) }
                .filter { req.q("ProductName") == null || it.s("productName", "Casino").equals(req.q("ProductName"), true) }
            ok(
                mapOf("userPromotionDetails" to promos.map { p ->
                    val id = p.d("promotionId").toInt()
                    mapOf(
                        "isOptedIn" to st.promotionOptedIn(user, id), "userPromotionStatusId" to st.promotionStatus(user, id),
                        "promotion" to promotionV3(p, st),
                    )
                })
            )
        }
        route("GET /loyaltystatus/v1/{user_key}/summary") { req ->
            needUser(req) { user ->
                if (req.p("user_key") != user.s("userKey") && req.p("user_key") != "me") fail(403, "FORBIDDEN", "Not your summary")
                else ok(user.obj("loyalty"))
            }
        }
        route("GET /bonusoffers/v3/users/{user_key}/bonusoffers/cumulativetriggerprogress") { req ->
            needUser(req) { user -> ok(mapOf("progressMadeTowardsBonusOffers" to user.obj("rolloverBonus"))) }
        }
        route("GET /api/quest/v1/quests/preview") { req ->
            needUser(req) { user ->
                if (req.header("dk-uid") != null && req.header("dk-uid") != user.s("userKey")) fail(403, "FORBIDDEN", "dk-uid is not the signed-in user")
                else ok(user.list("quests"))
            }
        }
        route("POST /public/v1/live-tables") { req ->
            val guids = req.jsonArray().map { it.asString }
            ok(mapOf("tableData" to guids.mapNotNull { st.game(it) }.filter { it.has("liveTable") }.associate { g ->
                val t = g.obj("liveTable")
                g.s("guid") to mapOf(
                    "type" to g.s("type"), "guid" to g.s("guid"), "dealer" to t.s("dealer"), "open" to t.b("open", true),
                    "players" to t.d("players").toInt(), "seats" to t.d("seats").toInt(), "seatsTaken" to t.d("seatsTaken").toInt(),
                    "result" to mapOf("lastResults" to t.list("lastResults")), "betBehind" to t.b("betBehind"),
                )
            }))
        }
    }

    private fun meta(req: Req) = mapOf(
        "eventArrivalTime" to Instant.now().toString(), "eventId" to st.nextId("evt-"), "correlationId" to st.nextId("cor-"),
        "operatorId" to (req.q("operatorId") ?: st.config.s("jackpotOperatorId")),
    )

    private fun launch(req: Req, mode: String, v2: Boolean): Res {
        val guid = req.p("Slug")
        val game = st.game(guid) ?: st.gameByAlias(guid) ?: return fail(404, "GAME_NOT_FOUND", "No game $guid")
        val user = st.user(req)
        val playMode = when (mode) {
            "demoplay" -> {
                if (!game.b("demoable")) return fail(400, "DEMO_NOT_AVAILABLE", "${game.s("name")} has no demo")
                if (user != null && !user.obj("permissions").b("DemoCasino", true)) return fail(403, "PERMISSION_DENIED", "DemoCasino")
                "Demo"
            }
            else -> {
                if (user == null) return fail(401, "UNAUTHORIZED", "Sign in to play for real money")
                if (!user.obj("permissions").b("PlayCasino")) return fail(403, "PERMISSION_DENIED", "PlayCasino")
                when (mode) {
                    "freecreditplay" -> {
                        if (restricted(game, user) == null && (unrestricted(user) == null || !game.b("freeCreditsEligible")))
                            return fail(400, "INSUFFICIENT_CASINO_CREDITS", "No casino credits for ${game.s("name")}")
                        if (restricted(game, user) != null) "FreeCredit" else "UnifiedFreeCredit"
                    }
                    "optinandplay" -> {
                        st.jackpotsOf(game.s("guid")).forEach { st.setOptIn(user, it.s("id"), true) }
                        "Jackpot"
                    }
                    else -> if (st.jackpotsOf(game.s("guid")).any { st.isOptedIn(user, it) }) "Jackpot" else "Cash"
                }
            }
        }
        val session = st.nextId("pcs-")
        st.launches[session] = game.s("guid")
        if (user != null) {
            st.lastLaunch[user.s("userKey")] = session
            if (playMode != "Demo") st.played(user, game.s("guid"))
        }
        val base = st.config.s("gameLaunchBase", "https://games.example/launch/")
        // The free-credit channel is a public one: the app subscribes to it as such (a "private-" name throws in Pusher).
        val body = mutableMapOf<String, Any?>(
            "url" to "$base${game.s("path")}?guid=${game.s("guid")}&mode=$playMode&session=$session&clientKey=${req.json().s("ClientKey")}",
            "contentProvider" to game.s("provider"), "providerApiUrl" to "https://games.example/api/",
            "gameAssetsAttributeModel" to mapOf("MediaAssetsUrl" to "https://assets.example/games/${game.s("path")}/", "AssetsDirectoryName" to game.s("path"), "GameVersion" to game.s("version", "1")),
            "playMode" to playMode, "gameGuid" to game.s("guid"), "freeCreditNotificationSubscriptionChannel" to "casino-freecredits-${user?.s("userKey") ?: "guest"}",
            "providerGameId" to game.s("providerGameId"), "casinoProvider" to game.s("provider"),
        )
        val jackpots = st.jackpotsOf(game.s("guid"))
        if (v2) {
            body["isProviderJackpotGame"] = game.has("providerJackpot")
            body["playerJackpotDetails"] = mapOf("jackpots" to jackpots.map { jackpotV2(it, user) }, "fbJWT" to fbToken(user), "inGameMatchedGameFbPath" to "games/${game.s("guid")}/jackpots")
        } else {
            body["playerJackpotDetails"] = jackpots.firstOrNull()?.let { jackpotDetails(it, game.s("guid"), user) }
        }
        return ok(body)
    }

    private fun sessionJackpots(user: JsonObject, guid: String): Map<String, Any?> {
        val jackpots = st.jackpotsOf(guid)
        return mapOf(
            "playerJackpotsDetails" to jackpots.map { jackpotV2(it, user) }, "isProviderJackpotGame" to (st.game(guid)?.has("providerJackpot") ?: false),
            "playMode" to if (jackpots.any { st.isOptedIn(user, it) }) "Jackpot" else "Cash", "switchTimestamp" to Instant.now().toString(),
        )
    }

    private fun optInOut(req: Req, optIn: Boolean): Res = needUser(req) { user ->
        val guid = st.launches[req.json().s("PublicClientSessionId")] ?: st.lastLaunch[user.s("userKey")]?.let { st.launches[it] }
            ?: return@needUser fail(404, "SESSION_NOT_FOUND", "No game session")
        val jackpot = st.jackpotsOf(guid).firstOrNull() ?: return@needUser fail(404, "JACKPOT_NOT_FOUND", "No jackpot for $guid")
        st.setOptIn(user, jackpot.s("id"), optIn)
        ok(mapOf("switchTimestamp" to Instant.now().toString(), "playMode" to if (optIn) "Jackpot" else "Cash", "playerJackpotDetails" to jackpotDetails(jackpot, guid, user)))
    }

    private fun batchLisa(req: Req, optIn: Boolean): Res = needUser(req) { user ->
        val ids = req.json().strings("JackpotIds")
        val (done, failed) = ids.partition { st.setOptIn(user, it, optIn) }
        ok(mapOf(
            "switchTimestamp" to Instant.now().toString(), "playMode" to if (optIn && done.isNotEmpty()) "Jackpot" else "Cash",
            "success" to done.associateWith { mapOf("jackpotId" to it, "isOptIn" to optIn) },
            "fail" to failed.associateWith { mapOf("jackpotId" to it, "isOptIn" to optIn, "errors" to mapOf("code" to "JACKPOT_NOT_FOUND")) },
        ))
    }

    private fun batchGamification(req: Req, optIn: Boolean): Res = needUser(req) { user ->
        val body = req.json()
        if (body.s("playerId").isNotEmpty() && body.s("playerId") != user.s("userKey")) return@needUser fail(403, "FORBIDDEN", "playerId is not the signed-in user")
        val (done, failed) = body.strings("jackpotIds").partition { st.setOptIn(user, it, optIn) }
        fun result(id: String) = mapOf("jackpotId" to id, "playerId" to user.s("userKey"), "operatorId" to body.s("operatorId"), "isOptIn" to optIn)
        ok(mapOf(
            "data" to mapOf(
                "success" to done.associateWith { result(it) },
                "fail" to failed.associateWith { result(it) + mapOf("errors" to mapOf("code" to "JACKPOT_NOT_FOUND", "message" to "No jackpot $it")) },
            )
        ))
    }

    private fun switchGame(req: Req, v2: Boolean): Res = needUser(req) { user ->
        val cmd = req.json()
        val game = st.game(cmd.s("GameGuid")) ?: st.games.firstOrNull { it.s("providerGameId") == cmd.s("ProviderGameId") }
            ?: return@needUser fail(404, "GAME_NOT_FOUND", "No game ${cmd.s("GameGuid")}")
        val session = cmd.s("PublicClientSessionId").ifEmpty { st.nextId("pcs-") }
        st.launches[session] = game.s("guid")
        st.lastLaunch[user.s("userKey")] = session
        st.played(user, game.s("guid"))
        val jackpots = sessionJackpots(user, game.s("guid"))
        if (v2) ok(jackpots + mapOf("gameGuid" to game.s("guid")))
        else ok(mapOf(
            "switchTimestamp" to jackpots["switchTimestamp"], "playMode" to jackpots["playMode"],
            "playerJackpotDetails" to st.jackpotsOf(game.s("guid")).firstOrNull()?.let { jackpotDetails(it, game.s("guid"), user) },
        ))
    }
}
