// Stands in for the app's API server: the in-memory state, seeded from seed.json, that every handler reads and changes.
package com.evtera.stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.Base64
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

internal fun JsonArray.byId(id: String?, key: String = "id"): JsonObject? = objects.firstOrNull { it.str(key) == id && id != null }
internal fun JsonArray.where(predicate: (JsonObject) -> Boolean): List<JsonObject> = objects.filter(predicate)

/**
 * Everything the server knows, as JSON objects in the shapes the API sends. Keys that start with an
 * underscore are the server's own and never leave it.
 */
class StubState(seed: JsonObject, val apiUrl: String = "http://127.0.0.1/api/") {
    val db: JsonObject = seed.deepCopy().also { resolveRelativeDates(it, Date()) }
    private val fileBytes = mutableMapOf<String, ByteArray>()
    private var sequence = 0L

    /** Routes, as "METHOD pattern" (e.g. "POST organization/{org_id}/feed/messages"), that answer 500 while listed. */
    val failing: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /** Codes handed out by restore-password, by login. */
    val restoreCodes = mutableMapOf<String, String>()

    fun table(name: String): JsonArray = db.a(name)
    val users get() = table("users")
    val organizations get() = table("organizations")
    val files get() = table("files")
    val acts get() = table("acts")
    val topics get() = table("topics")
    val threads get() = table("threads")

    init {
        files.objects.forEach { file ->
            val bytes = file.str("base64")?.let { Base64.getDecoder().decode(it) }
                ?: (file.str("content") ?: "").toByteArray(StandardCharsets.UTF_8)
            file.remove("base64"); file.remove("content")
            fileBytes[file.str("id")!!] = bytes
            if (file.get("size") == null) file.put("size", bytes.size)
        }
        acts.objects.forEach { act ->
            act.put("_seq", ++sequence)
            if (act.get("timestamp") == null) act.put("timestamp", timestampOf(act.date("date") ?: Date()))
            // Attachments are written as the stored files are.
            act.add("attachments", arr(act.a("attachments").objects.mapNotNull { newFile(it.str("id")) }))
        }
        table("read_marks").objects.forEach { mark ->
            mark.str("act_id")?.let { id -> mark.put("timestamp", acts.byId(id)?.long("timestamp") ?: 0L) }
        }
    }

    fun nextSeq(): Long = ++sequence

    fun canSee(user: JsonObject, org: JsonObject): Boolean = org.str("id") in user.strings("orgs")

    fun usersOf(orgId: String): List<JsonObject> = users.where { orgId in it.strings("orgs") }

    fun sideOf(user: JsonObject): String = if (user.str("type") == "OUTSOURCER") "OUTSOURCER" else "CLIENT"

    // Files

    fun fileBytes(id: String): ByteArray = fileBytes[id] ?: notFound("File $id")

    fun addFile(name: String, mime: String?, bytes: ByteArray, owner: String, extra: Map<String, Any?> = emptyMap()): JsonObject {
        val file = obj(
            "id" to newId(), "name" to name, "extension" to name.substringAfterLast('.', ""),
            "date" to Date(), "size" to bytes.size, "mime" to (mime ?: guessMime(name)), "owner" to owner,
        )
        extra.forEach { (k, v) -> file.put(k, v) }
        imageSize(bytes)?.let { (w, h) -> file.put("width", w); file.put("height", h) }
        files.add(file)
        fileBytes[file.str("id")!!] = bytes
        return file
    }

    fun addUpload(part: Part, owner: String, extra: Map<String, Any?> = emptyMap()): JsonObject =
        addFile(part.fileName ?: part.name.ifEmpty { "file" }, part.contentType, part.bytes, owner, extra)

    fun fileUrl(id: String): String = "${apiUrl}file/$id"

    /** A stored file as the app's NewFile. */
    fun newFile(id: String?): JsonObject? {
        val file = files.byId(id) ?: return null
        val mime = file.str("mime")
        val preview = if (mime?.startsWith("image/") == true) obj(
            "url" to fileUrl(file.str("id")!!) + "/preview",
            "width" to (file.int("width") ?: 1), "height" to (file.int("height") ?: 1),
        ) else null
        return obj(
            "id" to file.str("id"), "name" to file.str("name"), "topic" to file.str("topic"), "thread" to file.str("thread"),
            "extension" to (file.str("extension") ?: ""), "date" to file.str("date"), "size" to (file.int("size") ?: 0),
            "mime" to mime, "preview" to preview, "owner" to (file.str("owner") ?: ""), "upload_id" to file.str("upload_id"),
        )
    }

    private fun guessMime(name: String): String = when (name.substringAfterLast('.', "").lowercase()) {
        "png" -> "image/png"; "jpg", "jpeg" -> "image/jpeg"; "gif" -> "image/gif"; "pdf" -> "application/pdf"
        "txt" -> "text/plain"; "html" -> "text/html"; "csv" -> "text/csv"; "zip" -> "application/zip"
        "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        else -> "application/octet-stream"
    }

    private fun imageSize(bytes: ByteArray): Pair<Int, Int>? = runCatching {
        javax.imageio.ImageIO.read(bytes.inputStream())?.let { it.width to it.height }
    }.getOrNull()

    companion object {
        private val relative = Regex("^@(now|([+-]\\d+)([smhdM]))$")

        /** Seed strings like "@-2d", "@+3h" or "@now" become dates relative to the start. */
        fun resolveRelativeDates(element: JsonElement, now: Date) {
            when {
                element.isJsonObject -> element.asJsonObject.entrySet().toList().forEach { (key, value) ->
                    relativeDate(value, now)?.let { element.asJsonObject.add(key, JsonPrimitive(it)) } ?: resolveRelativeDates(value, now)
                }
                element.isJsonArray -> element.asJsonArray.let { array ->
                    for (i in 0 until array.size()) relativeDate(array[i], now)?.let { array.set(i, JsonPrimitive(it)) } ?: resolveRelativeDates(array[i], now)
                }
            }
        }

        private fun relativeDate(value: JsonElement, now: Date): String? {
            if (!value.isJsonPrimitive || !value.asJsonPrimitive.isString) return null
            val match = relative.matchEntire(value.asString) ?: return null
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT")).apply { time = now; set(Calendar.MILLISECOND, 0) }
            if (match.groupValues[1] != "now") {
                val amount = match.groupValues[2].toInt()
                val field = when (match.groupValues[3]) {
                    "s" -> Calendar.SECOND; "m" -> Calendar.MINUTE; "h" -> Calendar.HOUR_OF_DAY; "d" -> Calendar.DAY_OF_MONTH
                    else -> Calendar.MONTH
                }
                calendar.add(field, amount)
            }
            return formatDate(calendar.time)
        }

        /** The seed: the path in the system property stub.seed, else seed.json on the class path, else stubs/server/seed.json above the working folder. */
        fun loadSeed(path: String? = System.getProperty("stub.seed") ?: System.getenv("STUB_SEED")): JsonObject {
            val text = path?.let { File(it).readText() }
                ?: listOf("/seed.json", "/stubs/server/seed.json").firstNotNullOfOrNull { StubState::class.java.getResource(it)?.readText() }
                ?: generateSequence(File("").absoluteFile) { it.parentFile }
                    .map { File(it, "stubs/server/seed.json") }
                    .firstOrNull { it.isFile }?.readText()
                ?: error("seed.json not found: set the stub.seed system property")
            return parseJson(text).asJsonObject
        }
    }
}
