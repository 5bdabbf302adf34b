/*
 * Serializes java.util.Date for kotlinx.serialization as a single long value, in both directions.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsAssignment

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.util.Date

/**
 * Writes a date as its epoch milliseconds.
 */
object DateSerializer : KSerializer<Date> {

    /**
     * Declares a primitive LONG, so formats write a plain number rather than a structure.
     */
    override val descriptor = PrimitiveSerialDescriptor("Date", PrimitiveKind.LONG)

    override fun serialize(encoder: Encoder, value: Date) = encoder.encodeLong(value.time)

    /**
     * Reads the long back as epoch milliseconds, so 0 decodes to the epoch start and no time zone
     * takes part.
     */
    override fun deserialize(decoder: Decoder): Date = Date(decoder.decodeLong())
}
