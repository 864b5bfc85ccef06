// Stands in for the app's config server (preferences, bootstrap flags, device sign-in and user
// profile), which is not rebuilt here. A small HTTP server on 127.0.0.1 that answers the four
// ApiService calls from its settings file (read again on every call) and its own state: one token,
// sign key and profile per registered account, kept while it runs.
//
// Run standalone: mvn -q compile exec:java -Dexec.mainClass=configserver.ConfigServer
//                 [-Dexec.args=path/to/settings.json]
package configserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object ConfigServer {
    const val DEFAULT_SETTINGS = "stubs/configserver/config-server.json"
    private const val DEFAULT_PORT = 18080

    /** The profile served for a registered account. */
    private data class Account(
        val account: String,
        val token: String,
        val signKey: String,
        val profile: Map<String, Any>,
    )

    private val gson = Gson()
    private val random = SecureRandom()
    private val accounts = ConcurrentHashMap<String, Account>()
    private val nextUserId = AtomicLong(10001)
    private var server: HttpServer? = null
    @Volatile
    private var settingsFile = File(DEFAULT_SETTINGS)

    /** Starts listening on 127.0.0.1 at the settings' port, with no registered accounts. */
    @Synchronized
    fun start(settings: File) {
        stop()
        settingsFile = settings
        accounts.clear()
        val port = settings().get("port")?.asInt ?: DEFAULT_PORT
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { exchange ->
                try {
                    handle(exchange)
                } finally {
                    exchange.close()
                }
            }
            start()
        }
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    @JvmStatic
    fun main(args: Array<String>) {
        val settings = File(args.firstOrNull() ?: DEFAULT_SETTINGS)
        start(settings)
        println("config server on http://127.0.0.1:${server!!.address.port}/ settings=${settings.absolutePath}")
    }

    private fun settings(): JsonObject = JsonParser.parseString(settingsFile.readText()).asJsonObject

    private fun JsonObject.flag(name: String, default: Boolean): Boolean = get(name)?.asBoolean ?: default

    private fun handle(exchange: HttpExchange) {
        val settings = settings()
        val path = exchange.requestURI.path
        val method = exchange.requestMethod
        val body: Map<String, Any?> = when {
            // The kill switch: every call tells the app to shut down.
            settings.flag("kill", false) -> reply(999, "service closed")
            method == "GET" && path == "/api/preferences" -> reply(
                0, "ok", mapOf("isDebug" to settings.flag("is_debug", false), "privacy" to settings.flag("privacy", true))
            )
            method == "GET" && path == "/api/bootstrap" -> reply(
                0, "ok", mapOf(
                    "isAdOpen" to settings.flag("is_ad_open", true),
                    "isAd" to settings.flag("is_ad", true),
                    "is_prevent_screen_capture" to settings.flag("is_prevent_screen_capture", false),
                    "ad_compliance_splash" to settings.flag("ad_compliance_splash", false),
                )
            )
            method == "POST" && path == "/api/device" -> register(exchange)
            method == "GET" && path == "/api/user/profile" -> {
                val token = exchange.requestHeaders.getFirst("token")
                val account = accounts.values.firstOrNull { it.token == token }
                if (account == null) reply(401, "invalid token") else reply(0, "ok", account.profile)
            }
            else -> reply(404, "no such call: $method $path")
        }
        println("config server: $method $path -> code ${body["code"]}")
        val bytes = gson.toJson(body).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** Registers the device's account once; later calls get the same token and sign key. */
    private fun register(exchange: HttpExchange): Map<String, Any?> {
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val params = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        val name = params.get("account")?.asString.orEmpty()
        if (name.isBlank()) return reply(400, "account is required")
        val account = accounts.computeIfAbsent(name) {
            val userId = nextUserId.getAndIncrement()
            Account(
                account = name,
                token = hex(16),
                signKey = hex(16),
                profile = mapOf(
                    "userId" to userId.toString(),
                    "account" to name,
                    "nickname" to "用户$userId",
                    "channel" to params.get("channel")?.asString.orEmpty(),
                    "registerTime" to System.currentTimeMillis(),
                ),
            )
        }
        return reply(0, "ok", mapOf("token" to account.token, "signKey" to account.signKey))
    }

    private fun reply(code: Int, msg: String, data: Any? = null): Map<String, Any?> =
        mapOf("code" to code, "msg" to msg, "data" to data)

    private fun hex(bytes: Int): String =
        ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
}
