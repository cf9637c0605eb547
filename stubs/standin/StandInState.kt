// Stand-in for the app's remote services (README, "Stand-in servers"): the servers' state, loaded
// from the data directory a run gives (games, categories, jackpots, promotions, users, product
// config) and changed by the exchanges (sign-in, opt-ins, launches, notifications).
package standin

import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.time.Instant
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

fun JsonObject.s(name: String, default: String = ""): String =
    get(name)?.takeIf { it.isJsonPrimitive }?.asString ?: default

fun JsonObject.d(name: String, default: Double = 0.0): Double =
    get(name)?.takeIf { it.isJsonPrimitive }?.asDouble ?: default

fun JsonObject.b(name: String, default: Boolean = false): Boolean =
    get(name)?.takeIf { it.isJsonPrimitive }?.asBoolean ?: default

fun JsonObject.obj(name: String): JsonObject = get(name)?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()

fun JsonObject.list(name: String): List<JsonElement> = get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.toList() ?: emptyList()

fun JsonObject.objs(name: String): List<JsonObject> = list(name).filter { it.isJsonObject }.map { it.asJsonObject }

fun JsonObject.strings(name: String): List<String> = list(name).filter { it.isJsonPrimitive }.map { it.asString }

class StandInState(val dataDir: File) {
    val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

    /** product-config.json: the casino product config, min-app JSON, account-platform config and the rest of the app's configuration documents. */
    val config: JsonObject = read("product-config.json").asJsonObject
    val games: List<JsonObject> = read("games.json").asJsonArray.map { it.asJsonObject }
    private val lobby: JsonObject = read("categories.json").asJsonObject
    val menu: JsonObject get() = lobby.obj("menu")
    val categories: List<JsonObject> = lobby.objs("categories")
    val jackpots: List<JsonObject> = read("jackpots.json").asJsonArray.map { it.asJsonObject }
    val promotions: List<JsonObject> = read("promotions.json").asJsonArray.map { it.asJsonObject }
    private val usersDoc: JsonObject = read("users.json").asJsonObject
    val users: List<JsonObject> = usersDoc.objs("users")

    val siteExperience: String get() = config.s("siteExperience", "US-CS-GNOG")

    // What the exchanges change.
    @Volatile var session: JsonObject? = null
    private val jackpotOptIns = ConcurrentHashMap<String, MutableSet<String>>()
    private val promotionOptIns = ConcurrentHashMap<String, MutableSet<Int>>()
    private val promotionClaims = ConcurrentHashMap<String, MutableSet<Int>>()
    private val recent = ConcurrentHashMap<String, ArrayDeque<String>>()
    val playModes = ConcurrentHashMap<String, String>()
    val launches = ConcurrentHashMap<String, String>() // public client session id -> game guid
    val lastLaunch = ConcurrentHashMap<String, String>() // user key -> session id
    val playspans = ConcurrentHashMap<String, Long>() // client key -> start millis
    val notificationStatus = ConcurrentHashMap<String, Int>() // user key + id -> status
    val trackedEvents: MutableList<JsonElement> = java.util.Collections.synchronizedList(mutableListOf())
    val experimentTouches: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    private val pendingEvents = JsonArray().apply { config.list("pendingEvents").forEach { add(it) } }
    private val ids = AtomicLong(1000)

    fun nextId(prefix: String) = prefix + ids.incrementAndGet()

    private fun read(name: String): JsonElement =
        File(dataDir, name).takeIf { it.isFile }?.let { JsonParser.parseString(it.readText()) }
            ?: if (name == "product-config.json" || name == "categories.json" || name == "users.json") JsonObject() else JsonArray()

    fun game(guid: String?): JsonObject? = games.firstOrNull { it.s("guid").equals(guid, true) }

    fun gameByAlias(alias: String): JsonObject? =
        games.firstOrNull { it.s("alias").equals(alias, true) || it.s("path").equals(alias, true) } ?: game(alias)

    fun jackpot(id: String?): JsonObject? = jackpots.firstOrNull { it.s("id") == id }

    fun jackpotsOf(guid: String): List<JsonObject> = jackpots.filter { guid in it.strings("games") }

    fun promotion(id: Int): JsonObject? = promotions.firstOrNull { it.d("promotionId").toInt() == id }

    // --- users and sign-in

    fun userByKey(key: String?): JsonObject? = users.firstOrNull { it.s("userKey") == key }

    /** The user the data names for sign-in (users.json `signIn`), else the first user. */
    val namedUser: JsonObject? get() = users.firstOrNull { it.s("login") == usersDoc.s("signIn") } ?: users.firstOrNull()

    /** The user a request speaks for: its jwe cookie, else the signed-in session. */
    fun user(req: Req): JsonObject? {
        req.cookies["jwe"]?.takeIf { it.isNotEmpty() }?.let { token ->
            val claims = try {
                JsonParser.parseString(String(Base64.getMimeDecoder().decode(token.split('.')[1]))).asJsonObject
            } catch (e: Exception) {
                null
            }
            userByKey(claims?.s("uk"))?.let { return it }
        }
        return session
    }

    fun signIn(user: JsonObject): String {
        session = user
        return jwe(user)
    }

    fun signOut() {
        session = null
    }

    /**
     * The jwe cookie value the app reads: header.claims.signature, the claims (user name, key,
     * e-mail, currency and the user's permissions as `DKP-<name>`) as base64 that reads the same
     * in the standard and the URL-safe alphabet, without padding.
     */
    fun jwe(user: JsonObject): String {
        val claims = linkedMapOf<String, Any>(
            "unique_name" to user.s("username"), "uk" to user.s("userKey"), "email" to user.s("email"),
            "vid" to visitorId(user), "role" to "Normal",
            "jid" to user.s("jurisAuditId", "jid-" + user.s("userKey")), "cur" to user.s("currency", "USD"),
            // the session's start as the Playspan SDK reads it (UTC, "yyyy-MM-dd HH:mm:ss'Z'")
            "ll" to now().replace('T', ' '), "llo" to "",
            "iat" to Instant.now().epochSecond, "exp" to Instant.now().epochSecond + 3600 * 12,
        )
        user.obj("permissions").entrySet().forEach { (k, v) -> claims["DKP-$k"] = v }
        return encode(mapOf("alg" to "none", "typ" to "JWT")) + "." + encode(claims) + ".c3RhbmRpbg"
    }

    fun visitorId(user: JsonObject) = user.s("visitorId", "vid-" + user.s("userKey"))

    /**
     * The STIDN cookie a site sets on a device that has none yet: its install and device keys (new ids) and, when the
     * request speaks for a user, the user's visitor id, as base64 JSON, for the registrable domain of the host that answers.
     */
    fun stidnCookie(req: Req): String? = if (req.cookies.containsKey("STIDN")) null else
        "STIDN=" + encode(mapOf("DI" to nextId("di-"), "DK" to nextId("dk-")) + (user(req)?.let { mapOf("V" to visitorId(it)) } ?: emptyMap())) +
            "; Domain=${req.host.split('.').takeLast(2).joinToString(".")}; Path=/; Secure"

    /**
     * The Firebase custom token the jackpot services hand out (fbJWT): the user's uid and, under `claims`, the jackpot
     * database's app (product-config.json `jackpotFirebase`) with the user's account id and the jackpot operator id.
     */
    fun firebaseToken(user: JsonObject): String {
        val fb = config.obj("jackpotFirebase")
        val claims = linkedMapOf<String, Any>(
            "iss" to "jackpots@" + fb.s("projectId"), "sub" to "jackpots@" + fb.s("projectId"),
            "aud" to "https://identitytoolkit.googleapis.com/google.identity.identitytoolkit.v1.IdentityToolkit",
            "iat" to Instant.now().epochSecond, "exp" to Instant.now().epochSecond + 3600, "uid" to user.s("userKey"),
            "claims" to listOf("androidAppId", "androidApiKey", "projectId", "databaseURL").associateWith { fb.s(it) } +
                mapOf("accountId" to user.d("userId").toLong().toString(), "operatorId" to config.s("jackpotOperatorId")),
        )
        return encode(mapOf("alg" to "none", "typ" to "JWT")) + "." + encode(claims) + ".c3RhbmRpbg"
    }

    private fun encode(value: Any): String {
        var text = gson.toJson(value)
        while (true) {
            val b64 = Base64.getEncoder().encodeToString(text.toByteArray())
            if (b64.none { it == '+' || it == '/' || it == '=' }) return b64
            text += " "
        }
    }

    // --- jackpots

    // Each jackpot's status, terms and pot amounts in the jackpot database (jackpotFirebase), where its readers look (the
    // paths the jackpot answers name), as the jackpot service writes them.
    init {
        val database = FirebaseDatabase.getInstance(config.obj("jackpotFirebase").s("databaseURL"))
        jackpots.forEach { j ->
            database.getReference("jackpots/${j.s("id")}/status").setValue(mapOf("status" to j.s("status", "Active")))
            database.getReference("jackpots/${j.s("id")}/tc").setValue(j.s("terms"))
            j.objs("pots").forEach { database.getReference("jackpots/${j.s("id")}/pots/${it.s("id")}/state/progressive").setValue(it.d("amount")) }
            // the games each jackpot is matched to, under the lobby's matched-games path (multiGameMatches)
            j.strings("games").forEach { database.getReference("lobby/matchedGames/$it/${j.s("id")}").setValue(true) }
        }
    }

    fun isOptedIn(user: JsonObject?, jackpot: JsonObject): Boolean {
        val key = user?.s("userKey") ?: return false
        val set = jackpotOptIns.getOrPut(key) { HashSet(user.strings("optedInJackpots") + jackpots.filter { it.b("autoOptIn") }.map { it.s("id") }) }
        return jackpot.s("id") in set
    }

    fun setOptIn(user: JsonObject, jackpotId: String, optIn: Boolean): Boolean {
        val jackpot = jackpot(jackpotId) ?: return false
        isOptedIn(user, jackpot)
        val set = jackpotOptIns.getValue(user.s("userKey"))
        if (optIn) set += jackpotId else set -= jackpotId
        return true
    }

    // --- promotions

    fun promotionOptedIn(user: JsonObject?, id: Int): Boolean {
        val key = user?.s("userKey") ?: return false
        return id in promotionOptIns.getOrPut(key) { HashSet(user.list("optedInPromotions").map { it.asInt }) }
    }

    fun optInPromotion(user: JsonObject, id: Int) {
        promotionOptedIn(user, id)
        promotionOptIns.getValue(user.s("userKey")) += id
    }

    /** The user's status of a promotion: 3 once claimed, else the one the user's data gives it (`promotionStatusIds`), else 2 once opted in, else 1. */
    fun promotionStatus(user: JsonObject?, id: Int): Int = when {
        claimed(user, id) -> 3
        user != null && user.obj("promotionStatusIds").has("$id") -> user.obj("promotionStatusIds").d("$id").toInt()
        promotionOptedIn(user, id) -> 2
        else -> 1
    }

    fun claimed(user: JsonObject?, id: Int) = user != null && id in (promotionClaims[user.s("userKey")] ?: emptySet())

    fun claim(user: JsonObject, id: Int) {
        promotionClaims.getOrPut(user.s("userKey")) { HashSet() } += id
    }

    // --- recently played

    fun recentlyPlayed(user: JsonObject): ArrayDeque<String> =
        recent.getOrPut(user.s("userKey")) { ArrayDeque(user.strings("recentlyPlayed")) }

    fun played(user: JsonObject, guid: String) {
        val list = recentlyPlayed(user)
        synchronized(list) { list.remove(guid); list.addFirst(guid) }
    }

    // --- deep-link events (Olympia): handed out once

    fun takePendingEvents(): JsonArray = synchronized(pendingEvents) {
        val copy = pendingEvents.deepCopy(); while (pendingEvents.size() > 0) pendingEvents.remove(0); copy
    }
}
