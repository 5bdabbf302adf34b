// Stands in for the app's API server: HTTP routing, session cookie, CSRF check and request parsing.
package com.evtera.stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/** An answer other than 2xx: the body is {"error": message, "message": message}, as the app's ErrorResponse reads it. */
class ApiError(val status: Int, message: String, val body: JsonObject? = null) : RuntimeException(message)

internal fun notFound(what: String): Nothing = throw ApiError(404, "$what not found")
internal fun badRequest(message: String): Nothing = throw ApiError(400, message)

class Part(val name: String, val fileName: String?, val contentType: String?, val bytes: ByteArray) {
    val text: String get() = String(bytes, StandardCharsets.UTF_8)
}

class Reply(
    val status: Int,
    val body: ByteArray = ByteArray(0),
    val contentType: String? = null,
    val headers: Map<String, String> = emptyMap(),
) {
    companion object {
        fun json(value: JsonElement, status: Int = 200) =
            Reply(status, gson.toJson(value).toByteArray(StandardCharsets.UTF_8), "application/json; charset=utf-8")

        fun file(file: JsonObject, bytes: ByteArray) = Reply(
            200, bytes, file.str("mime") ?: "application/octet-stream",
            mapOf("Content-Disposition" to "attachment; filename*=UTF-8''" + encode(file.str("name") ?: "file"))
        )

        fun empty(status: Int = 204) = Reply(status)
    }
}

internal fun encode(value: String): String = URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20")
private fun decode(value: String): String = URLDecoder.decode(value, StandardCharsets.UTF_8)

class Session(var id: String, val csrf: String, var userId: String? = null)

/** One request as a handler sees it: path parameters, query, body, parts and the signed-in user. */
class Call(
    val server: StubServer,
    val method: String,
    val path: String,
    private val pathParams: Map<String, String>,
    private val query: Map<String, List<String>>,
    val headers: Map<String, List<String>>,
    val bodyBytes: ByteArray,
    var session: Session?,
) {
    val state: StubState get() = server.state
    val setCookies = mutableListOf<String>()

    fun path(name: String): String = pathParams.getValue(name)
    fun q(name: String): String? = query[name]?.firstOrNull()
    fun qAll(name: String): List<String> = query[name].orEmpty()
    fun qInt(name: String): Int? = q(name)?.toIntOrNull()
    fun qLong(name: String): Long? = q(name)?.toLongOrNull()
    fun qBool(name: String): Boolean? = q(name)?.let { it == "true" || it == "1" }
    /** A list sent as one comma-separated value, or repeated. */
    fun qList(name: String): List<String> = qAll(name).flatMap { it.split(',') }.map { it.trim() }.filter { it.isNotEmpty() }
    fun header(name: String): String? = headers.entries.firstOrNull { it.key.equals(name, true) }?.value?.firstOrNull()

    val bodyText: String get() = String(bodyBytes, StandardCharsets.UTF_8)
    fun body(): JsonObject = runCatching { parseJson(bodyText).asJsonObject }.getOrElse { badRequest("A JSON object body is expected") }
    fun bodyArray(): JsonArray = runCatching { parseJson(bodyText).asJsonArray }.getOrElse { badRequest("A JSON array body is expected") }
    fun form(): Map<String, String> = parseQuery(bodyText).mapValues { it.value.first() }

    val parts: List<Part> by lazy { parseMultipart(header("Content-Type"), bodyBytes) }
    fun part(name: String): Part? = parts.firstOrNull { it.name == name }

    val user: JsonObject
        get() = session?.userId?.let { state.users.byId(it) } ?: throw ApiError(401, "Unauthenticated.")
    val userId: String get() = user.str("id")!!

    /** The organization, when the signed-in user may see it. */
    fun org(id: String?): JsonObject {
        val org = state.organizations.byId(id ?: badRequest("Organization id is required")) ?: notFound("Organization $id")
        if (!state.canSee(user, org)) throw ApiError(403, "This action is unauthorized.")
        return org
    }
}

private class Route(val method: String, val pattern: List<String>, val guest: Boolean, val csrf: Boolean, val handler: (Call) -> Reply)

/** Routes relative to the API base; "{name}" segments bind path parameters. */
class Routes {
    private val routes = mutableListOf<Route>()

    fun get(pattern: String, guest: Boolean = false, handler: (Call) -> Reply) = add("GET", pattern, guest, true, handler)
    fun head(pattern: String, handler: (Call) -> Reply) = add("HEAD", pattern, false, true, handler)
    fun post(pattern: String, guest: Boolean = false, csrf: Boolean = true, handler: (Call) -> Reply) = add("POST", pattern, guest, csrf, handler)
    fun put(pattern: String, guest: Boolean = false, handler: (Call) -> Reply) = add("PUT", pattern, guest, true, handler)
    fun delete(pattern: String, handler: (Call) -> Reply) = add("DELETE", pattern, false, true, handler)

    private fun add(method: String, pattern: String, guest: Boolean, csrf: Boolean, handler: (Call) -> Reply) {
        routes += Route(method, pattern.split('/'), guest, csrf, handler)
    }

    fun handle(server: StubServer, exchange: HttpExchange) {
        val reply = try {
            dispatch(server, exchange)
        } catch (e: ApiError) {
            Reply.json(e.body ?: obj("error" to e.message, "message" to e.message), e.status)
        } catch (e: Exception) {
            e.printStackTrace()
            Reply.json(obj("error" to (e.message ?: e.javaClass.simpleName), "message" to "Server Error"), 500)
        }
        send(exchange, reply)
    }

    private fun dispatch(server: StubServer, exchange: HttpExchange): Reply {
        val rawPath = exchange.requestURI.rawPath
        val prefix = "/api/"
        if (!rawPath.startsWith(prefix)) notFound("Path $rawPath")
        val segments = rawPath.removePrefix(prefix).trimEnd('/').split('/').map(::decode)
        val method = exchange.requestMethod.uppercase()
        val matches = routes.mapNotNull { route -> match(route.pattern, segments)?.let { route to it } }
        // A literal segment wins over a parameter, so file/archive is not read as file/{file_id}.
        val (route, params) = matches.filter { it.first.method == method }
            .maxByOrNull { (route, _) -> route.pattern.count { !it.startsWith("{") } }
            ?: if (matches.isEmpty()) notFound("Route ${segments.joinToString("/")}") else throw ApiError(405, "Method not allowed")
        val body = exchange.requestBody.readBytes()
        val cookies = exchange.requestHeaders["Cookie"].orEmpty().flatMap { it.split(';') }
            .mapNotNull { it.trim().split('=', limit = 2).takeIf { kv -> kv.size == 2 } }
            .associate { it[0] to decode(it[1]) }
        val call = Call(
            server, method, segments.joinToString("/"), params, parseQuery(exchange.requestURI.rawQuery),
            exchange.requestHeaders, body, cookies[SESSION_COOKIE]?.let { server.sessions[it] }
        )
        synchronized(server.state) {
            if (method !in setOf("GET", "HEAD", "OPTIONS") && route.csrf) {
                val token = call.header("X-CSRF-Token") ?: call.header("X-XSRF-TOKEN")
                if (call.session == null || token != call.session!!.csrf) throw ApiError(419, "CSRF token mismatch.")
            }
            if (!route.guest && call.session?.userId?.let { server.state.users.byId(it) } == null) {
                throw ApiError(401, "Unauthenticated.")
            }
            if ("$method ${route.pattern.joinToString("/")}" in server.state.failing) throw ApiError(500, "Server Error")
            val reply = route.handler(call)
            return Reply(reply.status, reply.body, reply.contentType, reply.headers + call.setCookies.mapIndexed { i, c -> "Set-Cookie#$i" to c })
        }
    }

    private fun match(pattern: List<String>, segments: List<String>): Map<String, String>? {
        if (pattern.size != segments.size) return null
        val params = mutableMapOf<String, String>()
        pattern.zip(segments).forEach { (p, s) ->
            if (p.startsWith("{")) params[p.trim('{', '}')] = s else if (p != s) return null
        }
        return params
    }

    private fun send(exchange: HttpExchange, reply: Reply) {
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name.substringBefore('#'), value) }
        reply.contentType?.let { exchange.responseHeaders.set("Content-Type", it) }
        val head = exchange.requestMethod.equals("HEAD", true)
        if (head) exchange.responseHeaders.set("Content-Length", reply.body.size.toString())
        val noBody = head || reply.status == 204 || reply.status == 304
        exchange.sendResponseHeaders(reply.status, if (noBody) -1 else reply.body.size.toLong().coerceAtLeast(0).let { if (it == 0L) -1 else it })
        if (!noBody && reply.body.isNotEmpty()) exchange.responseBody.use { it.write(reply.body) }
        exchange.close()
    }

    companion object {
        const val SESSION_COOKIE = "cabinet_session"
    }
}

internal fun parseQuery(raw: String?): Map<String, List<String>> {
    if (raw.isNullOrEmpty()) return emptyMap()
    return raw.split('&').filter { it.isNotEmpty() }.map {
        val kv = it.split('=', limit = 2)
        decode(kv[0]) to decode(kv.getOrElse(1) { "" })
    }.groupBy({ it.first }, { it.second })
}

/** Reads a multipart/form-data body into its parts. */
internal fun parseMultipart(contentType: String?, body: ByteArray): List<Part> {
    val boundary = contentType?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("boundary=") }
        ?.removePrefix("boundary=")?.trim('"') ?: return emptyList()
    val delimiter = "--$boundary".toByteArray(StandardCharsets.ISO_8859_1)
    val parts = mutableListOf<Part>()
    var start = indexOf(body, delimiter, 0)
    while (start >= 0) {
        val headerStart = start + delimiter.size
        if (headerStart + 2 <= body.size && body[headerStart] == '-'.code.toByte() && body[headerStart + 1] == '-'.code.toByte()) break
        val next = indexOf(body, delimiter, headerStart)
        if (next < 0) break
        val chunk = body.copyOfRange(headerStart + 2, next - 2) // after CRLF, before CRLF--boundary
        val split = indexOf(chunk, "\r\n\r\n".toByteArray(), 0)
        if (split >= 0) {
            val headers = String(chunk, 0, split, StandardCharsets.UTF_8).split("\r\n")
            val disposition = headers.firstOrNull { it.startsWith("Content-Disposition", true) }.orEmpty()
            fun attr(name: String) = Regex("$name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            val type = headers.firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim()
            parts += Part(attr("name") ?: "", attr("filename"), type, chunk.copyOfRange(split + 4, chunk.size))
        }
        start = next
    }
    return parts
}

private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
    outer@ for (i in from..data.size - pattern.size) {
        for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
        return i
    }
    return -1
}

internal fun ByteArrayOutputStream.zipOf(entries: List<Pair<String, ByteArray>>): ByteArray {
    java.util.zip.ZipOutputStream(this).use { zip ->
        val used = mutableSetOf<String>()
        entries.forEach { (name, bytes) ->
            var entryName = name
            var n = 1
            while (!used.add(entryName)) entryName = "${n++}_$name"
            zip.putNextEntry(java.util.zip.ZipEntry(entryName))
            zip.write(bytes)
            zip.closeEntry()
        }
    }
    return toByteArray()
}
