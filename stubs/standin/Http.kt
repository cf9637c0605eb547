// Stand-in for the app's remote services (README, "Stand-in servers"): request, response and
// routing helpers of the loopback HTTPS server that answers the app's API hosts from data files.
package standin

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder

/** One request: the path has any leading `sites/<siteExperience>` taken off into [site]. */
class Req(
    val method: String,
    val host: String,
    val rawPath: String,
    val query: Map<String, List<String>>,
    val headers: Map<String, List<String>>,
    val body: String,
) {
    val segments: List<String>
    val site: String?
    var params: Map<String, String> = emptyMap()

    init {
        val all = rawPath.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, Charsets.UTF_8) }
        if (all.size >= 2 && all[0] == "sites") {
            site = all[1]; segments = all.drop(2)
        } else {
            site = null; segments = all
        }
    }

    val path: String get() = "/" + segments.joinToString("/")

    fun header(name: String): String? = headers.entries.firstOrNull { it.key.equals(name, true) }?.value?.firstOrNull()

    val cookies: Map<String, String>
        get() = headers.entries.filter { it.key.equals("Cookie", true) }.flatMap { it.value }
            .flatMap { it.split(';') }.mapNotNull { c ->
                c.trim().split('=', limit = 2).takeIf { it.size == 2 }?.let { it[0] to it[1] }
            }.toMap()

    /** A query value, matched without regard to case (the app mixes `ClientType` and `clientType`). */
    fun q(name: String): String? = qs(name).firstOrNull()

    /** All values of a query name; repeated names and comma lists both count. */
    fun qs(name: String): List<String> = query.entries.filter { it.key.equals(name, true) }
        .flatMap { it.value }.flatMap { it.split(',') }.map { it.trim() }.filter { it.isNotEmpty() }

    fun p(name: String): String = params[name] ?: ""

    fun json(): JsonObject = parse() as? JsonObject ?: JsonObject()

    fun jsonArray(): JsonArray = parse() as? JsonArray ?: JsonArray()

    private fun parse(): JsonElement? = try {
        if (body.isBlank()) null else JsonParser.parseString(body)
    } catch (e: Exception) {
        null
    }

    /** The fields of a form body (`a=1&b=2`), as the Pusher channel authorizer posts it. */
    fun form(): Map<String, String> = parseQuery(body).mapValues { it.value.first() }

    companion object {
        fun from(ex: HttpExchange): Req {
            val host = (ex.requestHeaders.getFirst("Host") ?: "").substringBefore(':').lowercase()
            return Req(
                ex.requestMethod.uppercase(), host, ex.requestURI.rawPath ?: "/", parseQuery(ex.requestURI.rawQuery),
                ex.requestHeaders, ex.requestBody.readBytes().toString(Charsets.UTF_8)
            )
        }

        fun parseQuery(raw: String?): Map<String, List<String>> = (raw ?: "").split('&').filter { it.isNotEmpty() }
            .map { it.split('=', limit = 2) }
            .groupBy({ URLDecoder.decode(it[0], Charsets.UTF_8) }, { URLDecoder.decode(it.getOrElse(1) { "" }, Charsets.UTF_8) })
    }
}

/** One answer: [body] is written as JSON unless it is a String or ByteArray. */
class Res(
    val status: Int,
    val body: Any? = null,
    val contentType: String = "application/json;charset=utf-8",
    val headers: MutableList<Pair<String, String>> = mutableListOf(),
) {
    fun bytes(gson: Gson): ByteArray = when (body) {
        null -> ByteArray(0)
        is ByteArray -> body
        is String -> body.toByteArray()
        else -> gson.toJson(body).toByteArray()
    }

    fun cookie(value: String) = apply { headers += "Set-Cookie" to value }
}

fun ok(body: Any? = emptyMap<String, Any>()) = Res(200, body)

fun noContent() = Res(204)

/** An error with both error shapes the app's clients read (`errorStatus` and `responseStatus`). */
fun fail(status: Int, code: String, message: String) = Res(
    status, mapOf(
        "errorStatus" to mapOf("code" to code, "developerMessage" to message),
        "responseStatus" to mapOf("errorCode" to code, "message" to message, "errors" to emptyList<Any>()),
    )
)

fun html(title: String, body: String, status: Int = 200) = Res(
    status,
    "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1>$body</body></html>",
    "text/html;charset=utf-8"
)

/**
 * A group of routes for one area of the app's services, answering the hosts in [hosts].
 * A route is written like `"GET /api/api/v4/menus/{menuId}/categories"`; `{name}` takes one
 * path segment. A path matches exactly or, failing that, by its last segments (base URLs with
 * path segments of their own, such as content hosts, put a prefix in front).
 */
abstract class Area(val name: String, val hosts: Set<String>) {
    private class Route(val method: String, val parts: List<String>, val handler: (Req) -> Res)

    private val routes = mutableListOf<Route>()

    protected fun route(spec: String, handler: (Req) -> Res) {
        val (method, path) = spec.split(' ', limit = 2)
        routes += Route(method, path.split('/').filter { it.isNotEmpty() }, handler)
    }

    fun handle(req: Req, suffixMatch: Boolean): Res? {
        for (r in routes) {
            if (r.method != req.method && !(r.method == "GET" && req.method == "HEAD")) continue
            val segs = req.segments
            val from = if (suffixMatch) segs.size - r.parts.size else 0
            if (from < 0 || (!suffixMatch && segs.size != r.parts.size) || (suffixMatch && from == 0)) continue
            val params = HashMap<String, String>()
            val matched = r.parts.indices.all { i ->
                val part = r.parts[i]
                val seg = segs[from + i]
                if (part.startsWith("{") && part.endsWith("}")) {
                    params[part.substring(1, part.length - 1)] = seg; true
                } else part.equals(seg, ignoreCase = true)
            }
            if (matched) {
                req.params = params
                return r.handler(req)
            }
        }
        return null
    }
}
