// Stand-in for the app's remote services (README, "Stand-in servers"): marketing exchanges
// (Blitz promotions query, opt-in, details and claim, Plinko, Revere notifications, Olympia
// deep-link events) and the financial platform's Bifrost balances.
package standin

import com.google.gson.JsonObject

/** PromotionV3 / the casino's daily-rewards Promotion: the promotion as a flat document. */
fun promotionV3(p: JsonObject, st: StandInState): Map<String, Any?> {
    val id = p.d("promotionId").toInt()
    return mapOf(
        "promotionId" to id, "publicPromotionId" to p.s("publicId", "promo-$id"), "isArchived" to false, "sortOrder" to 1,
        "showInCarousel" to true, "showOnPromoPage" to true, "isFeatured" to false, "eventId" to "", "eventGroupId" to "",
        "displayGroupId" to "", "startDate" to p.s("start"), "expirationDate" to p.s("end"), "destinationUrl" to p.s("url"),
        "deeplink" to p.s("deeplink"), "deepLink" to p.s("deeplink"), "promotionImage" to p.s("image"), "backgroundImage" to p.s("image"),
        "promotionHeadline" to p.s("headline"), "promotionDescription" to p.s("description"), "promotionSubHeadline" to p.s("subheadline"),
        "claimableCtaText" to "Claim", "ctaText" to p.s("ctaText", "Opt In"), "ctaLink" to p.s("url"), "ctaDeepLink" to p.s("deeplink"),
        "promotionTermsModalImage" to p.s("image"), "terms" to p.s("terms"), "siteExperience" to listOf(st.siteExperience),
        "productName" to p.s("productName", "Casino"), "optIn" to p.b("optIn"), "promotionTypeName" to p.s("type"),
    )
}

class MarketingArea(private val st: StandInState, hosts: Set<String>) : Area("marketing", hosts) {

    private fun needUser(req: Req, body: (JsonObject) -> Res): Res =
        st.user(req)?.let(body) ?: fail(401, "UNAUTHORIZED", "Sign in first")

    /** PromotionV4 for the user: opt-in and claim state decide the status, badge and buttons. */
    private fun promotionV4(p: JsonObject, user: JsonObject?): Map<String, Any?> {
        val id = p.d("promotionId").toInt()
        val optedIn = st.promotionOptedIn(user, id)
        val claimed = st.claimed(user, id)
        val action = when {
            // the details first where there are terms to read before the opt-in (the SDK opens them when the action links them)
            p.b("optIn") && !optedIn -> mapOf("text" to "Opt In", "actionUrl" to "/api/promotions/v2/promotions/$id/optin") +
                (if (p.s("terms").isNotEmpty()) mapOf("nativeDetailedViewUrl" to "/promotions/$id") else emptyMap())
            else -> mapOf("text" to p.s("ctaText", "Play Now"), "nativeRedirectUrl" to p.s("deeplink"), "webRedirectUrl" to p.s("url"))
        }
        return mapOf(
            "promotionId" to id, "publicPromotionId" to p.s("publicId", "promo-$id"), "startDate" to p.s("start"), "expirationDate" to p.s("end"),
            "productName" to p.s("productName", "Casino"), "category" to p.s("category", "Casino"),
            "merchandisingData" to mapOf(
                "promotionHeadline" to p.s("headline"), "promotionDescription" to p.s("description"), "promotionImage" to p.s("image"),
                "promotionBackgroundImageHD" to p.s("image"), "autoRefreshBackgroundImage" to false, "terms" to p.s("terms"),
                "termsHighlights" to p.s("termsHighlights"), "displayToLoggedOutUsers" to true, "loggedOutDescription" to p.s("description"),
                "additionalDetail" to "", "useInformedOptIn" to "false", "isCarouselCtaButtonDisabled" to false, "imageCardHasTerms" to p.s("terms").isNotEmpty(),
            ),
            "userData" to mapOf(
                "statusId" to st.promotionStatus(user, id),
                "promotionStatusBadge" to (if (optedIn) mapOf("text" to if (claimed) "Claimed" else "Opted In") else null),
                "promotionActionButton" to action,
                "promotionDetailsButton" to mapOf("text" to "Details", "nativeDetailedViewUrl" to "/promotions/$id"),
            ),
            "promotionalContent" to listOf(mapOf("id" to "content-$id", "contentType" to "BonusOffer", "data" to mapOf("isOptedIn" to optedIn))),
            "isOptInPromotion" to p.b("optIn"),
        )
    }

    private fun visible(p: JsonObject, product: String?) =
        product == null || p.s("productName", "Casino").equals(product, true)

    init {
        route("POST /api/promotions/v1/promotions/query") { req ->
            val q = req.json()
            val user = st.user(req)
            val zones = q.objs("zones").map { z ->
                val name = z.s("zoneName")
                val promos = st.promotions.filter { visible(it, q.s("productName").ifEmpty { null }) }
                    .filter { it.strings("zones").isEmpty() || name in it.strings("zones") }
                    .filter { !z.has("promotionId") || it.d("promotionId").toInt() == z.d("promotionId").toInt() }
                    .filter { q.s("promotionTypeName").isEmpty() || it.s("type").equals(q.s("promotionTypeName"), true) }
                    .let { if (z.has("limit")) it.take(z.d("limit").toInt()) else it }
                mapOf(
                    "zoneName" to name, "zoneType" to "Carousel", "zoneIdentifierId" to z.s("zoneIdentifierId", name),
                    "promotions" to promos.map { promotionV4(it, user) },
                )
            }
            // a network's delay before the answer: the carousel shows its loading state between two queries, as on a device
            // (the SDK's card list takes a new answer of the same promotions only after one)
            Thread.sleep(250)
            ok(mapOf("lastUpdatedTime" to now(), "zones" to zones))
        }
        route("GET /api/promotions/v2/promotions/details") { req ->
            val user = st.user(req)
            val promos = st.promotions.filter { visible(it, req.q("productName")) }
                .filter { req.q("promotionId") == null || it.d("promotionId").toInt().toString() == req.q("promotionId") }
                .filter { req.q("promotionTypeName") == null || it.s("type").equals(req.q("promotionTypeName"), true) }
            ok(
                mapOf("lastUpdatedTime" to now(), "userPromotionDetails" to promos.map { p ->
                    val id = p.d("promotionId").toInt()
                    mapOf(
                        "isOptedIn" to st.promotionOptedIn(user, id), "promotion" to promotionV3(p, st),
                        "userPromotionStatusId" to st.promotionStatus(user, id),
                        "awardedBonuses" to if (st.claimed(user, id)) bonuses(p) else emptyList(), "bonusOfferId" to p.d("bonusOfferId").toInt(),
                    )
                })
            )
        }
        route("POST /api/promotions/v2/promotions/{promotionId}/optin") { req ->
            needUser(req) { user ->
                val id = req.p("promotionId").toIntOrNull() ?: -1
                val p = st.promotion(id)
                when {
                    p == null -> fail(404, "BLTZ438", "Promotion $id is archived or unknown")
                    !p.b("optIn") -> fail(400, "BLTZ445", "Promotion $id takes no opt-in")
                    p.strings("eligibleUsers").isNotEmpty() && user.s("userKey") !in p.strings("eligibleUsers") -> fail(400, "BLTZ445", "Not eligible for promotion $id")
                    else -> {
                        st.optInPromotion(user, id)
                        val optedIn = st.promotions.map { it.d("promotionId").toInt() }.filter { st.promotionOptedIn(user, it) }
                        ok(mapOf("optedInPromotionIds" to optedIn, "updatedPromotion" to promotionV4(p, user)))
                    }
                }
            }
        }
        route("POST /api/promotions/v2/promotions/{promotionId}/claim") { req ->
            needUser(req) { user ->
                val id = req.p("promotionId").toIntOrNull() ?: -1
                val p = st.promotion(id)
                when {
                    p == null -> fail(404, "BLTZ438", "Promotion $id is archived or unknown")
                    p.b("optIn") && !st.promotionOptedIn(user, id) -> fail(400, "BLTZ445", "Opt in to promotion $id first")
                    st.claimed(user, id) -> fail(400, "BLTZ479", "Promotion $id is already claimed")
                    else -> {
                        st.claim(user, id)
                        ok(mapOf("bonusesAwarded" to bonuses(p), "updatedPromotion" to promotionV4(p, user)))
                    }
                }
            }
        }

        // Plinko (external opt-in, pre-registration offers), with the sites/<SE> prefix.
        route("POST /optin/{promotionId}/native") { req ->
            needUser(req) { user ->
                val id = req.p("promotionId").toIntOrNull() ?: -1
                val p = st.promotion(id) ?: return@needUser fail(404, "BLTZ438", "Promotion $id is unknown")
                st.optInPromotion(user, id)
                ok(mapOf("redirectDeepLink" to p.s("deeplink"), "redirectUrl" to p.s("url")))
            }
        }
        route("GET /bonusoffers/v1/preregbonusoffers") {
            ok(mapOf("simpleBonusOffers" to st.promotions.filter { it.has("bonusOfferId") }.map {
                mapOf(
                    "bonusOfferId" to it.d("bonusOfferId").toInt(), "offerCopy" to it.s("headline"), "shortOfferCopy" to it.s("headline"),
                    "offerRedeemedCopy" to "Redeemed", "legalText" to it.s("terms"), "forceShowLegalText" to false,
                )
            }))
        }

        // Revere notifications: the user's data list, with status changes kept.
        route("GET /notifications/v2/users/{userKey}/list") { req -> mine(req) { user -> ok(notifications(user).map { notification(user, it) }) } }
        route("GET /notifications/v2/users/{userKey}/counts") { req ->
            mine(req) { user ->
                val statuses = notifications(user).map { status(user, it) }
                ok(mapOf("new" to statuses.count { it == 0 }, "read" to statuses.count { it == 2000 || it == 3000 }))
            }
        }
        route("PUT /notifications/v2/users/{userKey}/{key}") { req -> mine(req) { user -> setStatus(user, listOf(req.p("key")), req.json().s("NotificationStatus")) } }
        route("PUT /notifications/v2/users/{userKey}") { req -> mine(req) { user -> setStatus(user, req.json().strings("NotificationKeys"), req.json().s("NotificationStatus")) } }
        route("DELETE /notifications/v2/users/{userKey}/{key}") { req -> mine(req) { user -> setStatus(user, listOf(req.p("key")), "Deleted") } }
        route("DELETE /notifications/v2/users/{userKey}") { req -> mine(req) { user -> setStatus(user, req.qs("NotificationKeys"), "Deleted") } }

        // Olympia: pending client-side events from the data, handed out once.
        route("GET /events/v1/clientsideevents/{deviceInstallKey}/pull/{attributionProduct}") {
            ok(mapOf("events" to st.takePendingEvents(), "secondsToRePoll" to 300, "stopPollingAfterHours" to 24))
        }
    }

    private fun bonuses(p: JsonObject) = p.objs("bonuses").mapIndexed { i, b ->
        mapOf("bonusId" to b.d("bonusId", i + 1.0).toInt(), "title" to b.s("title"), "description" to b.s("description"), "payoutTypeId" to b.d("payoutTypeId", 1.0).toInt(), "payoutValue" to b.d("amount"))
    }

    private fun mine(req: Req, body: (JsonObject) -> Res): Res = needUser(req) { user ->
        if (req.p("userKey") != user.s("userKey")) fail(403, "FORBIDDEN", "Not your notifications") else body(user)
    }

    private fun notifications(user: JsonObject) = user.objs("notifications").filter { status(user, it) != 4000 }

    private fun status(user: JsonObject, n: JsonObject) = st.notificationStatus[user.s("userKey") + "/" + n.s("id")] ?: 0

    private fun setStatus(user: JsonObject, keys: List<String>, name: String): Res {
        val code = mapOf("New" to 0, "Read" to 2000, "Acknowledged" to 3000, "Deleted" to 4000)[name] ?: return fail(400, "INVALID_STATUS", "Unknown status $name")
        val known = user.objs("notifications").map { it.s("id") }
        if (keys.isEmpty() || keys.any { it !in known }) return fail(404, "NOT_FOUND", "Unknown notification in $keys")
        keys.forEach { st.notificationStatus[user.s("userKey") + "/" + it] = code }
        // the app's service reads these answers as an ErrorResponse (RevereApiService): the status of the change
        return ok(mapOf("ErrorStatus" to mapOf("Code" to "OK", "DeveloperMessage" to "${keys.size} notification(s) now $name", "HttpCode" to 200)))
    }

    private fun notification(user: JsonObject, n: JsonObject): Map<String, Any?> {
        val status = status(user, n)
        return mapOf(
            "Id" to n.s("id"), "CreatedDate" to n.s("created", now()), "ExpiresOn" to n.s("expires"),
            // an unread one carries the service's empty date (the app reads ReadDate as always set)
            "ReadDate" to if (status >= 2000) now() else "0001-01-01T00:00:00Z", "Status" to status,
            "StatusName" to mapOf(0 to "New", 2000 to "Read", 3000 to "Acknowledged", 4000 to "Deleted")[status],
            "Content" to mapOf("Title" to n.s("title"), "Message" to n.s("message"), "ActionURL" to n.s("actionUrl"), "ContentType" to "Text", "IconUrl" to n.s("icon")),
            "Metadata" to mapOf("Category" to n.s("category", "General")),
        )
    }
}

/** Bifrost: a user's balance for one vertical and currency, from the user's data. */
class FinancialArea(private val st: StandInState, hosts: Set<String>) : Area("financial", hosts) {
    init {
        route("GET /finapi/v1/userbalances/{UserKey}/{Vertical}/{CurrencyCode}") { req ->
            val user = st.user(req) ?: return@route fail(401, "UNAUTHORIZED", "Sign in first")
            when {
                req.p("UserKey") != user.s("userKey") -> fail(403, "FORBIDDEN", "Not your balance")
                !req.p("CurrencyCode").equals(user.s("currency", "USD"), true) -> fail(404, "NO_ACCOUNT", "No ${req.p("CurrencyCode")} account")
                else -> {
                    val cash = user.d("balance")
                    val bonus = user.obj("verticalBonus").d(req.p("Vertical").lowercase(), user.d("bonusBalance"))
                    ok(mapOf(
                        "PlayableAmount" to cash + bonus, "PlayableAndWithdrawableAmount" to cash, "PlayableBonusAmount" to bonus,
                        "BonusBalances" to if (bonus > 0) listOf(mapOf("Name" to "Casino bonus", "Amount" to bonus)) else emptyList(),
                    ))
                }
            }
        }
    }
}
