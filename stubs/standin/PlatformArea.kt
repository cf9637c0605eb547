// Stand-in for the app's remote services (README, "Stand-in servers"): platform and account
// exchanges (product config, min-app JSON, experiments, Dashes user, attributions, event stream,
// account platform sign-in, sign-out, jwe refresh, product config and RG content, geolocation,
// Playspan, Encore session and permissions, Pusher channel authorisation).
package standin

import com.google.gson.JsonObject
import java.net.URI
import java.time.Duration
import java.time.Instant
import java.time.temporal.ChronoUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

fun now(): String = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()

/** The Dashes home document of a user (DashesUserResponseRaw, DashesUserResponse, UserInfoResponse). */
fun dashesUser(user: JsonObject): Map<String, Any?> {
    val balance = user.d("balance")
    val bonus = user.d("bonusBalance")
    return mapOf(
        "userId" to user.d("userId").toLong(), "username" to user.s("username"), "displayName" to user.s("displayName", user.s("username")),
        "userKey" to user.s("userKey"), "emailAddress" to user.s("email"), "avatarUrl" to user.s("avatarUrl"),
        "profileAvatarUrl" to user.s("avatarUrl"), "accountBalance" to balance, "productBalance" to balance,
        "importableBalance" to 0.0, "frequentPlayerPoints" to user.d("points").toInt(), "showCrownAmount" to false,
        "pendingBonus" to bonus, "isFirstTimeDepositor" to user.b("firstTimeDepositor"), "canDeposit" to user.b("canDeposit", true),
        "segmentId" to 0, "localeId" to 1033, "isIdentityVerified" to user.b("identityVerified", true),
        "forceVerifyDeposit" to false, "forceVerifyWithdrawal" to false, "forceVerifyContestEntry" to false, "displayAds" to false,
        "notificationCount" to user.objs("notifications").size,
        "accounts" to listOf(
            mapOf(
                "currencyCode" to user.s("currency", "USD"), "accounts" to user.s("currency", "USD"), "balance" to balance,
                "productBalance" to balance, "importableBalance" to 0.0, "promotionalAmount" to bonus, "lockedFundsBalance" to user.d("lockedFunds"),
            )
        ),
    )
}

class PlatformArea(private val st: StandInState, hosts: Set<String>, private val allHosts: Set<String>) : Area("platform", hosts) {

    /** The jwe cookie for the registrable domain of the host that answers (Domain=brand.example). */
    private fun jweCookie(req: Req, value: String, maxAge: Long = 12 * 3600): String =
        "jwe=$value; Domain=${req.host.split('.').takeLast(2).joinToString(".")}; Path=/; Max-Age=$maxAge; Secure"

    private fun needUser(req: Req, body: (JsonObject) -> Res): Res =
        st.user(req)?.let(body) ?: fail(401, "UNAUTHORIZED", "Sign in first")

    private fun playspan(key: String, user: JsonObject): Map<String, Any?> {
        val started = st.playspans[key] ?: System.currentTimeMillis()
        val age = ((System.currentTimeMillis() - started) / 1000).toInt()
        val limit = st.config.d("playspanSeconds", 3600.0).toInt()
        return mapOf(
            "playSpan" to mapOf(
                "clientKey" to key, "grantType" to "Full", "currentAgeSeconds" to age, "timeUntilExpirationSeconds" to limit - age,
                "permissionSet" to user.obj("permissions").entrySet().associate { "DKP-" + it.key to it.value.asString },
            ),
            "currentServerTime" to now(), "timeZoneAbbreviation" to st.config.s("timeZone", "ET"),
            "timeZoneOffset" to st.config.d("timeZoneOffset", -5.0), "siteExperienceServerTime" to now(),
        )
    }

    private fun playspanAlive(key: String) =
        st.playspans[key]?.let { System.currentTimeMillis() - it < st.config.d("playspanSeconds", 3600.0) * 1000 } ?: false

    init {
        // Start chain: product config and min-app JSON (casino base domain for this brand).
        route("GET /product-config") { ok(st.config.obj("productConfig")) }
        route("GET /static/update/minapp/gnog-minapp.json") { ok(st.config.obj("minApp")) }
        route("GET /static/minapp/minapp.json") { ok(st.config.obj("minApp")) }
        route("GET /experiments/v1/mappings") { ok(st.config.obj("experiments")) }
        route("POST /experiments/v1/experiments/{name}/touches") { req -> st.experimentTouches += req.p("name"); ok(null) }
        route("POST /events/v1/stream") { req -> req.json().list("userEvents").forEach { st.trackedEvents += it }; ok() }
        route("GET /dashes/v1/users/{user_key}/platforms/native/dashes/home") { req ->
            needUser(req) { user ->
                if (req.p("user_key") != "me" && req.p("user_key") != user.s("userKey")) fail(403, "FORBIDDEN", "Not your account") else ok(dashesUser(user))
            }
        }
        route("GET /attributions/v1/deeplinks") { req ->
            val url = try { URI(req.q("url") ?: "") } catch (e: Exception) { null }
            if (url?.host == null || url.host.lowercase() !in allHosts) fail(404, "DEEPLINK_NOT_FOUND", "No app link for ${req.q("url")}")
            else ok(mapOf("url" to st.config.s("deeplinkScheme", "gnog") + "://casino" + (url.rawPath ?: "") + (url.rawQuery?.let { "?$it" } ?: ""), "protocol" to st.config.s("deeplinkScheme", "gnog")))
        }

        // Account platform: sign-in signs in the user the data names and sets the jwe cookie.
        route("POST /users/v4/providers/{operatorId}/logins") { req ->
            val body = req.json()
            val login = body.s("login")
            val user = if (login.isEmpty()) st.namedUser else st.users.firstOrNull { it.s("login").equals(login, true) || it.s("email").equals(login, true) }
            when {
                user == null -> fail(401, "INVALID_CREDENTIALS", "No such user")
                user.has("password") && login.isNotEmpty() && body.s("password") != user.s("password") -> fail(401, "INVALID_CREDENTIALS", "Wrong password")
                else -> ok(mapOf("possibleChallenges" to emptyList<Any>())).cookie(jweCookie(req, st.signIn(user)))
            }
        }
        route("POST /users/v1/providers/{operatorId}/logouts") { req -> st.signOut(); ok(null).cookie(jweCookie(req, "", 0)) }
        route("GET /users/v1/tokens/jws") { req -> needUser(req) { user -> ok(null).cookie(jweCookie(req, st.jwe(user))) } }
        route("GET /dk-public-content/account-platform/product-config/myaccount/{operatorId}/config.json") { ok(st.config.obj("accountPlatform")) }
        route("GET /legal/{folder}/{siteExperience}/{file}") { req ->
            val text = st.config.obj("rgContent").s(req.p("file").removeSuffix(".json"))
            if (text.isEmpty()) fail(404, "NOT_FOUND", "No RG content ${req.p("file")}") else ok(mapOf("rich_text_editor" to text))
        }

        // Geolocation: the soft check computes from the data's location; the licence is always refused.
        route("GET /geolocations/v1/locations") { req ->
            val loc = st.config.obj("location")
            val region = loc.s("region")
            ok(mapOf(
                "location" to region, "isVpn" to loc.b("isVpn"),
                "siteExperience" to (st.config.obj("siteExperienceByRegion").s(region).ifEmpty { req.site ?: st.siteExperience }),
                "isJurisdictionSupported" to (region in st.config.strings("supportedRegions")),
            ))
        }
        route("GET /geolocations/v2/licenses") { fail(403, "GEO_LICENSE_REFUSED", "The stand-in issues no geolocation licence") }
        route("POST /geolocations/v2/geolocations/verify") { req ->
            val region = st.config.obj("location").s("region")
            Res(
                400, mapOf(
                    "errorStatus" to mapOf("code" to "GEO_VERIFICATION_FAILED", "developerMessage" to "No licensed location check for request ${req.json().s("requestIdentifier")}"),
                    "troubleshooterMessages" to listOf(mapOf("message" to "Your location ($region) could not be verified.", "helpLink" to "https://help.samplebrand.com/location")),
                    "siteExperienceToUse" to (req.site ?: st.siteExperience),
                )
            )
        }

        // Playspan (session), Encore (session wagers) and permissions.
        route("POST /playspans/v1/playspans") { req ->
            needUser(req) { user ->
                val key = st.nextId("ps-")
                st.playspans[key] = System.currentTimeMillis()
                ok(playspan(key, user) + mapOf("lastEndedPlaySpanCreateDate" to now()))
            }
        }
        route("GET /playspans/v1/playspans/{key}") { req ->
            needUser(req) { user -> if (playspanAlive(req.p("key"))) ok(playspan(req.p("key"), user)) else fail(404, "PLAYSPAN_NOT_FOUND", "Playspan expired or unknown") }
        }
        route("PUT /playspans/v1/playspans/{key}") { req ->
            needUser(req) { user ->
                if (!playspanAlive(req.p("key"))) fail(404, "PLAYSPAN_NOT_FOUND", "Playspan expired or unknown")
                else {
                    if (!req.json().b("updateLastAuthContextDateOnly")) st.playspans[req.p("key")] = System.currentTimeMillis()
                    ok(playspan(req.p("key"), user))
                }
            }
        }
        route("GET /api/transactions/v1/wagers/session") { req ->
            needUser(req) { user ->
                val start = st.playspans.values.minOrNull() ?: System.currentTimeMillis()
                val d = Duration.ofMillis(System.currentTimeMillis() - start)
                ok(mapOf("elapsedSessionTime" to String.format("%02d:%02d:%02d", d.toHours(), d.toMinutesPart(), d.toSecondsPart()), "totalAmountWagered" to String.format("%.2f", user.d("wagered"))))
            }
        }
        // A permission the user lacks: the user's restriction for it (users.json `restrictions`: short reason code,
        // explanation and the corrective action codes, in order).
        route("GET /restrictions/v1/{permission}") { req ->
            needUser(req) { user ->
                val name = req.p("permission")
                val restriction = user.obj("restrictions").obj(name)
                val restrictions = if (user.obj("permissions").b(name)) emptyList<Map<String, Any>>() else listOf(
                    mapOf(
                        "shortReasonCode" to restriction.s("shortReasonCode", "Generic"),
                        "explanation" to mapOf("header" to restriction.s("header", "$name is not available"), "details" to restriction.s("details")),
                        "correctiveActions" to restriction.strings("correctiveActions").mapIndexed { i, code -> mapOf("correctiveActionCode" to code, "order" to i + 1) },
                    )
                )
                ok(mapOf("restrictions" to restrictions, "responseStatus" to mapOf("errors" to emptyList<Any>())))
            }
        }

        // Pusher channel authorisation (HttpChannelAuthorizer posts socket_id and channel_name).
        for (path in listOf("POST /realtime/authenticate", "POST /pusher/auth")) route(path) { req ->
            needUser(req) {
                val form = req.form()
                val secret = st.config.s("pusherSecret", "stand-in-secret")
                val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA256")) }
                // The string signed here is only socket_id:channel_name, which suits private
                // channels. For presence channels, Pusher signs
                // socket_id:channel_name:channel_data and expects channel_data back beside auth.
                // This stub reads no channel_data and returns none.
                val sig = mac.doFinal("${form["socket_id"]}:${form["channel_name"]}".toByteArray()).joinToString("") { "%02x".format(it) }
                ok(mapOf("auth" to st.config.s("pusherKey", "PUSHER_KEY_PROD_PLACEHOLDER") + ":" + sig))
            }
        }
    }
}
