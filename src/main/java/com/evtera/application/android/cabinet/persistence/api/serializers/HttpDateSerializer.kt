/*
 * Reads dates from strings by trying three parsers in order: the shared httpDateFormat, then a
 * full timestamp in GMT, then a bare year-month-day in GMT. The first parser that succeeds wins,
 * and an exception is thrown if none does. Writing always uses httpDateFormat, so a date read
 * through a fallback is written back in the shared format.
 */
package com.evtera.application.android.cabinet.persistence.api.serializers

import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = Date::class)
object HttpDateSerializer: KSerializer<Date> {

	// A new instance on each access, SimpleDateFormat is not thread-safe
	private val gmtFormat: SimpleDateFormat
		get() {
			// The pattern has no zone field, so the time of day is read as GMT through the zone
			// set below. A string with only year, month and day lacks the 'T' and fails here,
			// falling through to gmtFormatShort.
			val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
			format.timeZone = TimeZone.getTimeZone("GMT")
			return format
		}

	private val gmtFormatShort: SimpleDateFormat
		get() {
			val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
			format.timeZone = TimeZone.getTimeZone("GMT")
			return format
		}

	override val descriptor = PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)

	override fun deserialize(decoder: Decoder): Date {
		val encoded = decoder.decodeString()

		// Try each known format in turn
		try {
			return CabinetContracts.httpDateFormat.parse(encoded)
		}
		catch (ex: ParseException) {
		}

		try {
			return gmtFormat.parse(encoded)
		}
		catch (ex: ParseException) {

		}

		// This parser is tried last because parse(String) accepts a matching prefix and ignores
		// the rest. Placed earlier, it would accept full timestamps and drop their time of day.
		try {
			return gmtFormatShort.parse(encoded)
		}
		catch (ex: ParseException) {}

		throw Exception("Unknown date format: $encoded")
	}

	override fun serialize(encoder: Encoder, value: Date) {
		val formatted = CabinetContracts.httpDateFormat.format(value)
		encoder.encodeString(formatted)
	}
}
