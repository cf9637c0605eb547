// Stand-in for the app's remote services (README, "Stand-in servers"): one loopback program that
// answers the hosts the app names over HTTPS (casino, platform/account, marketing, financial,
// web pages and images) and runs the Pusher websocket. It makes its own certificate for those
// hosts with the JDK's keytool and writes target/standin/truststore.jks and target/standin/hosts;
// a run points the app's JVM at them with -Djdk.net.hosts.file and -Djavax.net.ssl.trustStore.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * The stand-in servers. [dataDir] holds the data files (see stubs/standin/data); [port] is the
 * HTTPS port on 127.0.0.1 and [pusherPort] the websocket port on 127.0.0.2 (the Pusher host's
 * own address, so both can use 443).
 */
class StandInServer @JvmOverloads constructor(
    val dataDir: File,
    val port: Int = 443,
    val pusherPort: Int = port,
    val workDir: File = File("target/standin"),
) {
    val state = StandInState(dataDir)
    private var https: HttpsServer? = null
    private var pusher: PusherStandIn? = null
    private val areas: List<Area> = listOf(
        CasinoArea(state, CASINO_HOSTS),
        PlatformArea(state, PLATFORM_HOSTS, ALL_HOSTS.toSet()),
        MarketingArea(state, MARKETING_HOSTS),
        FinancialArea(state, FINANCIAL_HOSTS),
        object : Area("betvision", setOf(BETVISION_HOST)) {
            init { route("GET /") { ok(state.config.obj("betVision")) } }
        },
    )

    val trustStore: File get() = File(workDir, "truststore.jks")
    val hostsFile: File get() = File(workDir, "hosts")

    fun start(): StandInServer {
        val ssl = sslContext()
        hostsFile.writeText(
            "127.0.0.1 localhost\n" + ALL_HOSTS.filter { it != PUSHER_HOST }.joinToString("") { "127.0.0.1 $it\n" } +
                "${PUSHER_ADDRESS.hostAddress} $PUSHER_HOST\n"
        )
        // Idle connections stay open for ten minutes (the JDK server's default closes them after 30 s): the app's
        // clients keep theirs pooled for five and, retries off, fail a GET sent on one the server has closed (the
        // Playspan daemon's check, a minute after the last call)
        System.setProperty("sun.net.httpserver.idleInterval", "600")
        https = HttpsServer.create(InetSocketAddress(LOOPBACK, port), 64).apply {
            httpsConfigurator = HttpsConfigurator(ssl)
            createContext("/") { ex -> serve(ex) }
            executor = Executors.newCachedThreadPool { r -> Thread(r, "standin-https").apply { isDaemon = true } }
            start()
        }
        pusher = try {
            PusherStandIn(state, InetSocketAddress(PUSHER_ADDRESS, pusherPort), ssl).also { it.start() }
        } catch (e: Exception) {
            stop(); throw IllegalStateException("Pusher stand-in could not start on ${PUSHER_ADDRESS.hostAddress}:$pusherPort", e)
        }
        return this
    }

    fun stop() {
        https?.stop(0)
        https = null
        pusher?.stop()
        pusher = null
    }

    /** Sends a Pusher event to the app's sockets subscribed to [channel]; returns how many got it. */
    fun pushEvent(channel: String, event: String, data: Any): Int = pusher?.push(channel, event, data) ?: 0

    private fun serve(ex: HttpExchange) {
        val req = Req.from(ex)
        val res = try {
            dispatch(req)
        } catch (e: Exception) {
            fail(500, "STANDIN_ERROR", e.toString())
        }
        // the casino site gives a device that has none its STIDN cookie
        if (req.host in CASINO_HOSTS) state.stidnCookie(req)?.let { res.cookie(it) }
        val bytes = if (ex.requestMethod.equals("HEAD", true)) ByteArray(0) else res.bytes(state.gson)
        ex.responseHeaders.add("Content-Type", res.contentType)
        res.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        ex.sendResponseHeaders(res.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) } else ex.close()
    }

    /** Areas that name the host answer first, exactly then by path suffix; a host no area names tries them all. */
    fun dispatch(req: Req): Res {
        val mine = areas.filter { req.host in it.hosts }.ifEmpty { areas.filter { it.name != "betvision" } }
        for (suffix in listOf(false, true)) for (area in mine) area.handle(req, suffix)?.let { return it }
        return page(req)
    }

    /** Web views and images: an HTML page per URL, a picture per image path; sign-in pages sign in. */
    private fun page(req: Req): Res {
        val path = req.path.lowercase()
        if (req.method == "HEAD") return Res(200)
        if (req.method != "GET") return fail(404, "NOT_FOUND", "No ${req.method} ${req.path} on ${req.host}")
        if (listOf(".png", ".jpg", ".jpeg", ".webp", ".gif").any { path.endsWith(it) }) return Res(200, image(req.host + req.path), "image/png")
        if (path.endsWith(".json") || req.header("Accept")?.contains("application/json") == true) return fail(404, "NOT_FOUND", "No ${req.path} on ${req.host}")
        val title = "${req.host}${req.path}"
        if (listOf("login", "signin", "register").any { it in path }) {
            val user = state.namedUser ?: return html(title, "<p>No user in the data.</p>", 404)
            return html(title, "<p>Signed in as ${user.s("displayName", user.s("username"))}.</p>")
                .cookie("jwe=${state.signIn(user)}; Domain=${req.host.split('.').takeLast(2).joinToString(".")}; Path=/; Secure")
        }
        if ("logout" in path) {
            state.signOut()
            return html(title, "<p>Signed out.</p>").cookie("jwe=; Domain=${req.host.split('.').takeLast(2).joinToString(".")}; Path=/; Max-Age=0")
        }
        val game = req.q("guid")?.let { state.game(it) }
        val text = if (game != null) "<p>${game.s("name")} (${req.q("mode")})</p>" else "<p>Stand-in page for $title</p>"
        return html(if (game != null) game.s("name") else title, text)
    }

    private fun image(seed: String): ByteArray {
        val img = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = Color(seed.hashCode() or 0x404040)
        g.fillRect(0, 0, 96, 96)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    /** Key pair and self-signed certificate for all hosts, made once with keytool and remade when the host list changes. */
    private fun sslContext(): SSLContext {
        workDir.mkdirs()
        val keyStore = File(workDir, "standin.p12")
        val cert = File(workDir, "standin.cer")
        val stamp = File(workDir, "certificate-hosts.txt")
        val want = ALL_HOSTS.sorted().joinToString("\n")
        if (!keyStore.isFile || !trustStore.isFile || !stamp.isFile || stamp.readText() != want) {
            listOf(keyStore, cert, trustStore).forEach { it.delete() }
            val san = (ALL_HOSTS.map { "dns:$it" } + "ip:127.0.0.1").joinToString(",")
            keytool("-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=Stand-in servers", "-ext", "SAN=$san", "-keystore", keyStore.path, "-storetype", "PKCS12",
                "-storepass", PASSWORD, "-keypass", PASSWORD)
            keytool("-exportcert", "-alias", "standin", "-keystore", keyStore.path, "-storetype", "PKCS12", "-storepass", PASSWORD, "-file", cert.path)
            keytool("-importcert", "-noprompt", "-alias", "standin", "-file", cert.path, "-keystore", trustStore.path,
                "-storetype", "JKS", "-storepass", PASSWORD)
            stamp.writeText(want)
        }
        val ks = KeyStore.getInstance("PKCS12").apply { keyStore.inputStream().use { load(it, PASSWORD.toCharArray()) } }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(ks, PASSWORD.toCharArray()) }
        return SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
    }

    private fun keytool(vararg args: String) {
        val tool = File(System.getProperty("java.home"), "bin/keytool").path
        val p = ProcessBuilder(listOf(tool) + args).redirectErrorStream(true).start()
        val out = p.inputStream.readBytes().toString(Charsets.UTF_8)
        if (p.waitFor() != 0) throw IllegalStateException("keytool ${args.first()} failed: $out")
    }

    companion object {
        const val PASSWORD = "standin"
        const val PUSHER_HOST = "ws-jalvolia.pusher.com"
        const val BETVISION_HOST = "viewer-data.production.geniuslive.geniussports.com"
        val LOOPBACK: InetAddress = InetAddress.getByAddress(byteArrayOf(127, 0, 0, 1))
        val PUSHER_ADDRESS: InetAddress = InetAddress.getByAddress(byteArrayOf(127, 0, 0, 2))

        // Brand hosts (CasinoBrandConfig.getDomain), the SDKs' PROD hosts for both operators, and web/asset hosts.
        private val BRAND = listOf("www", "api", "sportsbook", "secure", "gamification", "casino", "myaccount", "poker", "rg", "help").map { "$it.samplebrand.com" }
        val CASINO_HOSTS = setOf("www.samplebrand.com", "api.samplebrand.com", "gamification.samplebrand.com", "casino.samplebrand.com")
        val PLATFORM_HOSTS = BRAND.toSet() + setOf(
            "api.brandtwo.example", "www.brandtwo.example", "api.brandone.example", "www.brandone.example", // account platform
            "api.goldennuggetcasino.com", "api.jalvolia.com", // geolocation
            "api.operator-two.example", "api.operator-one.example", // Playspan
            "api.casino.example", "api.sportsbook.example", // permissions
            "api.operatortwo.example", "api.operatorone.example", // Dashes
            "cdn.example", // RG content and assets (product config contentStackBaseUrl)
        )
        val MARKETING_HOSTS = setOf("api.brandtwo.example", "api.brandone.example", "api.secondoperator.example", "api.firstoperator.example", "optin.example")
        val FINANCIAL_HOSTS = setOf("bifrost.beta-casino.example", "bifrost.alpha-gaming.example")
        private val WEB_HOSTS = listOf(
            "myaccount.brandtwo.example", "myaccount.brandone.example", "brand-one.example", "mainbrand.example", "myaccount.mainbrand.example",
            "financial.beta-casino.example", "secure.beta-casino.example", "financial.alpha-gaming.example", "secure.alpha-gaming.example",
            "games.example", "assets.example", "images.example", "casino.example", "promotions.example", "jackpot.example", "www.prod.example",
            "www.goldennuggetcasino.com", // the financial SDK's withdrawal page for the GoldenNugget operator
        )
        val ALL_HOSTS: List<String> = (BRAND + CASINO_HOSTS + PLATFORM_HOSTS + MARKETING_HOSTS + FINANCIAL_HOSTS + WEB_HOSTS +
            BETVISION_HOST + PUSHER_HOST).distinct()
    }
}

/** Starts the stand-in servers: `standin.StandInServerKt [dataDir] [port]` (defaults stubs/standin/data, 443). */
fun main(args: Array<String>) {
    val server = StandInServer(File(args.getOrElse(0) { "stubs/standin/data" }), args.getOrNull(1)?.toInt() ?: 443).start()
    println("Stand-in servers on 127.0.0.1:${server.port} (Pusher 127.0.0.2:${server.pusherPort}) for ${StandInServer.ALL_HOSTS.size} hosts")
    println("App JVM settings: -Djdk.net.hosts.file=${server.hostsFile.path} -Djavax.net.ssl.trustStore=${server.trustStore.path}")
    Thread.currentThread().join()
}
