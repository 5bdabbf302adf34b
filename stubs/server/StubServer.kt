// Stands in for the app's API server and its Pusher channels: starts both on 127.0.0.1 in this process.
package com.evtera.stubs.server

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * The API under [apiUrl] (http://127.0.0.1:PORT/api/) and Pusher at [pusherHost]:[pusherPort] (plain
 * ws, app key [pusherKey]), both answering from one [StubState] seeded from seed.json.
 */
class StubServer private constructor(
    seed: JsonObject,
    port: Int,
    pusherPort: Int,
    val pusherKey: String,
    val pusherSecret: String,
) {
    internal val sessions = ConcurrentHashMap<String, Session>()
    val pusher: PusherServer = PusherServer(pusherPort, pusherKey, pusherSecret).startAndWait()
    private val executor = Executors.newCachedThreadPool { Thread(it, "stub-server").apply { isDaemon = true } }
    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val state: StubState = StubState(seed, "http://127.0.0.1:${http.address.port}/api/")
    private val routes = Routes().apply {
        authenticationNewApi(); userApi(); organizationApi(); filesApi(); generalInfoApi(); journalApi()
        accountingApi(); calendarApi(); feedApi(); debtApi(); accountingDocumentsApi(); broadcasting()
    }

    val port: Int get() = http.address.port
    val apiUrl: String get() = "http://127.0.0.1:$port/api/"
    val pusherHost: String = "127.0.0.1"
    val pusherPort: Int get() = pusher.port
    /** The channel authorization endpoint the Pusher client posts socket_id and channel_name to. */
    val pusherAuthUrl: String get() = "${apiUrl}broadcasting/auth"

    init {
        http.createContext("/") { exchange -> routes.handle(this, exchange) }
        http.executor = executor
        http.start()
    }

    fun stop() {
        http.stop(0)
        executor.shutdownNow()
        runCatching { pusher.stop(1000) }
    }

    companion object {
        const val DEFAULT_PUSHER_KEY = "YOUR_PUSHER_APP_KEY"
        const val DEFAULT_PUSHER_SECRET = "stub-pusher-secret"

        /** Starts on free ports when [port] and [pusherPort] are 0; the seed defaults to seed.json (see [StubState.loadSeed]). */
        @JvmStatic
        @JvmOverloads
        fun start(
            port: Int = 0,
            pusherPort: Int = 0,
            seed: JsonObject = StubState.loadSeed(),
            pusherKey: String = DEFAULT_PUSHER_KEY,
            pusherSecret: String = DEFAULT_PUSHER_SECRET,
        ): StubServer = StubServer(seed, port, pusherPort, pusherKey, pusherSecret)

        /** Runs alone: arguments are the API port and the Pusher port (0 or none for free ones). */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.getOrNull(0)?.toInt() ?: 0, args.getOrNull(1)?.toInt() ?: 0)
            println("API ${server.apiUrl}")
            println("Pusher ws://${server.pusherHost}:${server.pusherPort}/app/${server.pusherKey}")
            Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
            Thread.currentThread().join()
        }
    }
}

/** Laravel's broadcasting/auth: signs socket_id:channel_name for a channel the session's user may join. */
internal fun Routes.broadcasting() {
    post("broadcasting/auth", csrf = false) { call ->
        val form = call.form().ifEmpty { runCatching { call.body().entrySet().associate { it.key to it.value.asString } }.getOrDefault(emptyMap()) }
        val socketId = form["socket_id"] ?: badRequest("socket_id is required")
        val channel = form["channel_name"] ?: badRequest("channel_name is required")
        val parts = channel.removePrefix("private-").split('.')
        val orgId = parts.last()
        val allowed = when (parts.first()) {
            "feed" -> parts.size == 3 && parts[1] == call.userId
            "thread", "users", "organizations", "agents" -> parts.size == 2
            else -> false
        } && call.state.organizations.byId(orgId)?.let { call.state.canSee(call.user, it) } == true
        if (!channel.startsWith("private-") || !allowed) throw ApiError(403, "This action is unauthorized.")
        Reply.json(obj("auth" to call.server.pusher.sign(socketId, channel)))
    }
}
