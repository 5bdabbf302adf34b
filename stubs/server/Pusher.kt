// Stands in for Pusher: the websocket protocol that pusher-java-client speaks, private-channel auth and event delivery.
package com.evtera.stubs.server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Protocol 7 over plain ws on 127.0.0.1: /app/{key} gets pusher:connection_established, private
 * channels are joined with pusher:subscribe and the "key:signature" that broadcasting/auth hands out,
 * and events go out as {event, channel, data} with data as a string.
 */
class PusherServer(port: Int, val key: String, private val secret: String) : WebSocketServer(InetSocketAddress("127.0.0.1", port)) {
    private val started = CountDownLatch(1)
    private val socketIds = ConcurrentHashMap<WebSocket, String>()
    private val channels = ConcurrentHashMap<WebSocket, MutableSet<String>>()
    private val counter = AtomicLong(1000)

    /** Every event sent, newest last, as channel, event and the data object. */
    val sent = java.util.Collections.synchronizedList(mutableListOf<Triple<String, String, JsonElement>>())

    init {
        isReuseAddr = true
        connectionLostTimeout = 0
    }

    fun startAndWait(): PusherServer {
        start()
        check(started.await(10, TimeUnit.SECONDS)) { "Pusher stand-in did not start" }
        return this
    }

    /** The signature broadcasting/auth returns for a socket and channel. */
    fun sign(socketId: String, channel: String): String {
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret.toByteArray(), "HmacSHA256")) }
        val digest = mac.doFinal("$socketId:$channel".toByteArray())
        return "$key:" + digest.joinToString("") { "%02x".format(it) }
    }

    /** Sends an App\Events\* event to every socket subscribed to the channel; data is wrapped as {"error": null, "data": ...}. */
    fun trigger(channel: String, event: String, data: JsonElement) {
        sent += Triple(channel, event, data)
        val frame = obj("event" to event, "channel" to channel, "data" to gson.toJson(obj("error" to null, "data" to data)))
        val text = gson.toJson(frame)
        channels.forEach { (socket, subscribed) -> if (channel in subscribed && socket.isOpen) socket.send(text) }
    }

    fun subscribers(channel: String): Int = channels.values.count { channel in it }

    override fun onStart() = started.countDown()

    override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
        val path = handshake.resourceDescriptor.substringBefore('?')
        // Only the path is checked here: the protocol and client query parameters are cut off and
        // never read, whereas Pusher closes a connection that asks for an unsupported protocol
        // version with error code 4007.
        if (path != "/app/$key") {
            send(conn, "pusher:error", obj("code" to 4001, "message" to "App key ${path.substringAfterLast('/')} not in this cluster"))
            conn.close(4001, "Unknown app key")
            return
        }
        val socketId = "${counter.incrementAndGet()}.${(100000..999999).random()}"
        socketIds[conn] = socketId
        channels[conn] = ConcurrentHashMap.newKeySet()
        send(conn, "pusher:connection_established", obj("socket_id" to socketId, "activity_timeout" to 120))
    }

    override fun onMessage(conn: WebSocket, message: String) {
        val frame = runCatching { parseJson(message).asJsonObject }.getOrNull() ?: return
        val data = frame.get("data")?.let { if (it.isJsonPrimitive) runCatching { parseJson(it.asString) }.getOrNull() else it }
            ?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        when (frame.str("event")) {
            "pusher:ping" -> send(conn, "pusher:pong", JsonObject())
            "pusher:subscribe" -> subscribe(conn, data)
            "pusher:unsubscribe" -> data.str("channel")?.let { channels[conn]?.remove(it) }
        }
    }

    private fun subscribe(conn: WebSocket, data: JsonObject) {
        val channel = data.str("channel") ?: return
        // Presence channels are checked the same way as private ones in this stub: the expected
        // signature covers only the socket id and the channel, and the success reply carries an
        // empty data object. Pusher instead signs socket_id:channel_name:channel_data for presence
        // channels and answers with the member list.
        if (channel.startsWith("private-") || channel.startsWith("presence-")) {
            val expected = sign(socketIds[conn] ?: "", channel)
            if (data.str("auth") != expected) {
                send(conn, "pusher:error", obj("code" to null, "message" to "Invalid signature: Expected HMAC SHA256 hex digest of ${socketIds[conn]}:$channel"))
                return
            }
        }
        channels[conn]?.add(channel)
        send(conn, "pusher_internal:subscription_succeeded", JsonObject(), channel)
    }

    private fun send(conn: WebSocket, event: String, data: JsonObject, channel: String? = null) {
        val frame = obj("event" to event)
        channel?.let { frame.put("channel", it) }
        frame.put("data", gson.toJson(data))
        if (conn.isOpen) conn.send(gson.toJson(frame))
    }

    override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
        socketIds.remove(conn)
        channels.remove(conn)
    }

    override fun onError(conn: WebSocket?, ex: Exception) {
        if (conn == null) started.countDown()
    }
}
