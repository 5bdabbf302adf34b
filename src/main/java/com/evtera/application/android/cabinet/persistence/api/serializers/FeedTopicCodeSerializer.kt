/*
 * Decodes topic codes from the server into FeedTopicCode. Null, blank and unrecognized strings all
 * map to CUSTOM, so unexpected codes do not fail decoding. Encoding is not supported and throws
 * for every value.
 */
package com.evtera.application.android.cabinet.persistence.api.serializers

import com.evtera.application.android.cabinet.persistence.api.enums.FeedTopicCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = FeedTopicCode::class)
object FeedTopicCodeSerializer: KSerializer<FeedTopicCode> {

	override val descriptor = PrimitiveSerialDescriptor("FeedTopicCode", PrimitiveKind.STRING)

	override fun deserialize(decoder: Decoder): FeedTopicCode =
		if (decoder.decodeNotNullMark()) {
			val value = decoder.decodeString()
			when {
				value.isBlank() ->
					// A blank code maps to CUSTOM
					FeedTopicCode.CUSTOM
				// Matching is exact and case-sensitive, so a code with a leading space or
				// different letter case falls through to CUSTOM.
				value == "ЗаключениеДоговора" -> FeedTopicCode.CONCLUSION_OF_CONTRACT
				value == "Финансы" -> FeedTopicCode.FINANCE
				value == "Отчетность" -> FeedTopicCode.REPORTING
				value == "ПервичныеДокументы" -> FeedTopicCode.PRIMARY_DOCUMENTS
				value == "ЖУОУ" -> FeedTopicCode.JOURNALS
				value == "Документы1СБО" -> FeedTopicCode.DOCUMENTS_1CBO
				value == "Единая" -> FeedTopicCode.SINGLE
				value == "Общая" -> FeedTopicCode.GENERAL
				else -> FeedTopicCode.CUSTOM
			}
		} else {
			FeedTopicCode.CUSTOM
		}

	override fun serialize(encoder: Encoder, value: FeedTopicCode) {
		throw RuntimeException("FeedTopicCode does not support serialization")
	}
}
