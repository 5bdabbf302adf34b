// Stands in for the app's API server: JSON, date, paging and enum helpers shared by the handlers.
package com.evtera.stubs.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

internal val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

/** Builds a JSON object; null values are written as JSON null, so required nullable keys are present. */
internal fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
    pairs.forEach { (key, value) -> add(key, toJson(value)) }
}

internal fun arr(items: Iterable<Any?>): JsonArray = JsonArray().apply { items.forEach { add(toJson(it)) } }

internal fun toJson(value: Any?): JsonElement = when (value) {
    null -> JsonNull.INSTANCE
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Date -> JsonPrimitive(formatDate(value))
    is Map<*, *> -> JsonObject().apply { value.forEach { (k, v) -> add(k.toString(), toJson(v)) } }
    is Iterable<*> -> arr(value)
    is Array<*> -> arr(value.asList())
    else -> JsonPrimitive(value.toString())
}

internal fun parseJson(text: String): JsonElement = JsonParser.parseString(text)

internal fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.let {
    if (it.isJsonPrimitive) it.asString else it.toString()
}

internal fun JsonObject.int(key: String): Int? = get(key)?.takeUnless { it.isJsonNull }?.asInt
internal fun JsonObject.long(key: String): Long? = get(key)?.takeUnless { it.isJsonNull }?.asLong
internal fun JsonObject.dbl(key: String): Double = get(key)?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0
internal fun JsonObject.bool(key: String): Boolean = get(key)?.takeUnless { it.isJsonNull }?.asBoolean ?: false
internal fun JsonObject.o(key: String): JsonObject? = get(key)?.takeIf { it.isJsonObject }?.asJsonObject
internal fun JsonObject.a(key: String): JsonArray = get(key)?.takeIf { it.isJsonArray }?.asJsonArray
    ?: JsonArray().also { add(key, it) }
internal fun JsonObject.strings(key: String): List<String> = a(key).map { it.asString }
internal fun JsonObject.date(key: String): Date? = str(key)?.let { parseDate(it) }
internal fun JsonObject.put(key: String, value: Any?): JsonObject = apply { add(key, toJson(value)) }

internal val JsonArray.objects: List<JsonObject> get() = filter { it.isJsonObject }.map { it.asJsonObject }

/** A deep copy without the keys that start with an underscore (the state's own bookkeeping). */
internal fun JsonObject.public(): JsonObject = JsonObject().also { copy ->
    entrySet().filter { !it.key.startsWith("_") }.forEach { (key, value) -> copy.add(key, value.deepCopy()) }
}

/** Keeps only the given keys, in this order; missing keys come out as null. */
internal fun JsonObject.pick(vararg keys: String): JsonObject = JsonObject().also { copy ->
    keys.forEach { key -> copy.add(key, get(key)?.deepCopy() ?: JsonNull.INSTANCE) }
}

internal fun newId(): String = UUID.randomUUID().toString()

// Dates go out as yyyy-MM-dd'T'HH:mm:ss in GMT, the form the app's date serializers read as a fallback.
private fun format(pattern: String) = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }

internal fun formatDate(date: Date): String = format("yyyy-MM-dd'T'HH:mm:ss").format(date)
internal fun formatDay(date: Date): String = format("dd.MM.yyyy").format(date)

private val inputPatterns = listOf(
    "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ",
    "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ssXXX", "yyyy-MM-dd HH:mm:ss",
    "EEE, dd MMM yyyy HH:mm:ss zzz", "EEE MMM dd HH:mm:ss zzz yyyy", "dd.MM.yyyy HH:mm:ss", "dd.MM.yyyy", "yyyy-MM-dd", "yyyy-MM",
)

/** Reads the date forms a client may send; digits alone are epoch milliseconds. Null when none fits. */
internal fun parseDate(text: String): Date? {
    val value = text.trim()
    if (value.isEmpty()) return null
    if (value.all { it.isDigit() } && value.length > 8) return Date(value.toLong())
    for (pattern in inputPatterns) {
        val parser = format(pattern).apply { isLenient = false }
        val position = java.text.ParsePosition(0)
        val date = parser.parse(value, position)
        if (date != null && position.index == value.length) return date
    }
    return null
}

/** Milliseconds since 0001-01-01, the scale of the feed's timestamps. */
internal fun timestampOf(date: Date): Long = date.time + 62135596800000L

internal fun monthStart(date: Date): Calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT")).apply {
    time = date
    set(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
}

/** Path, filter and field keys read as lower snake case; requests may carry the constant names, so both read the same. */
internal fun enumKey(value: String?): String? = value?.trim()
    ?.replace(Regex("([a-z])([A-Z])"), "$1_$2")
    ?.lowercase()
    ?.takeIf { it.isNotEmpty() }

/** Enum values are stored and sent as the app's constant names (upper snake case), whichever form the request used. */
internal fun enumName(value: String?): String? = enumKey(value)?.uppercase()

/** Pages a list ordered by the caller: items after [lastId] (when it is found), then at most [amount]. */
internal fun <T> List<T>.page(amount: Int?, lastId: String?, idOf: (T) -> String?): List<T> {
    val start = lastId?.let { id -> indexOfFirst { idOf(it) == id }.let { if (it < 0) 0 else it + 1 } } ?: 0
    val rest = drop(start)
    return if (amount != null && amount > 0) rest.take(amount) else rest
}

internal fun String?.matchesFind(vararg fields: String?): Boolean {
    val needle = this?.trim()?.lowercase()
    if (needle.isNullOrEmpty()) return true
    return fields.any { it != null && it.lowercase().contains(needle) }
}
