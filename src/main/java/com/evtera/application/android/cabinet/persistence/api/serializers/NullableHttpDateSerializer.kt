/*
 * Uses the same three-step date parsing as HttpDateSerializer, but for optional fields. A null
 * token or a blank string decodes to null instead of failing, and a null Date is written as null.
 * Non-blank strings that match no format still throw.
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
object NullableHttpDateSerializer: KSerializer<Date?> {

	// A new instance on each access, SimpleDateFormat is not thread-safe
	private val gmtFormat: SimpleDateFormat
		get() {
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

	override fun deserialize(decoder: Decoder): Date? {
		// Checking the null mark first lets a null token end decoding without a string being read.
		if (!decoder.decodeNotNullMark()) {
			return null
		}
		else {
			val encoded = decoder.decodeString()
			// Blank covers both empty and whitespace-only strings, so "" and "  " both give null
			// without reaching the parsers.
			if (encoded.isBlank()) {
				return null
			}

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

			try {
				return gmtFormatShort.parse(encoded)
			}
			catch (ex: ParseException) {
			}

			throw Exception("Unknown date format: $encoded")
		}
	}

	override fun serialize(encoder: Encoder, value: Date?) {
		// The elvis branch runs only when value is null, because let here returns Unit from
		// encodeString, which is never null.
		value
			?.let { date -> encoder.encodeString(CabinetContracts.httpDateFormat.format(date)) }
			?: encoder.encodeNull()
	}
}
