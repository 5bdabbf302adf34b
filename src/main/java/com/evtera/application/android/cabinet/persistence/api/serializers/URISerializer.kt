/*
 * Converts java.net.URI to and from its string form, parsing with URI.create on read and writing
 * with toString.
 */
package com.evtera.application.android.cabinet.persistence.api.serializers

import java.net.URI
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = URI::class)
object URISerializer: KSerializer<URI> {

	override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("URI", PrimitiveKind.STRING)

	override fun deserialize(decoder: Decoder): URI =
		URI.create(decoder.decodeString())

	override fun serialize(encoder: Encoder, value: URI) {
		encoder.encodeString(value.toString())
	}
}
