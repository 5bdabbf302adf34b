/*
 * Maps tariff names to Tariff and back. Decoding accepts extra names, so reading and then writing
 * does not always give the same string. An empty string reads as SALARY_AND_PERSONNEL_RECORDS and
 * is written back as that tariff's full name. Either of the two names for COMPREHENSIVE_SERVICE is
 * written back as the second one. Unknown names throw.
 */
package com.evtera.application.android.cabinet.persistence.api.serializers

import com.evtera.application.android.cabinet.persistence.api.enums.Tariff
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = Tariff::class)
object TariffSerializer: KSerializer<Tariff> {

	override val descriptor = PrimitiveSerialDescriptor("Tariff", PrimitiveKind.STRING)

	override fun deserialize(decoder: Decoder): Tariff =
		when (val tariff = decoder.decodeString()) {
			"ПрограммаИКонсультация" -> Tariff.PROGRAM_AND_CONSULTATION
			"РасчетЗП" -> Tariff.SALARY
			"", "КадровыйУчетИРасчетЗП" -> Tariff.SALARY_AND_PERSONNEL_RECORDS
			"НулеваяОтчетность" -> Tariff.ZERO_REPORTING
			"Отчетность" -> Tariff.REPORTING
			"ИПБезРаботников", "КомплексныйСервис" -> Tariff.COMPREHENSIVE_SERVICE
			"НеОпределен" -> Tariff.UNDEFINED
			else -> throw IllegalArgumentException("Unknown tariff $tariff")
		}

	override fun serialize(encoder: Encoder, value: Tariff) {
		val strValue =
			when (value) {
				Tariff.PROGRAM_AND_CONSULTATION -> "ПрограммаИКонсультация"
				Tariff.SALARY -> "РасчетЗП"
				Tariff.SALARY_AND_PERSONNEL_RECORDS -> "КадровыйУчетИРасчетЗП"
				Tariff.ZERO_REPORTING -> "НулеваяОтчетность"
				Tariff.REPORTING -> "Отчетность"
				Tariff.COMPREHENSIVE_SERVICE -> "КомплексныйСервис"
				Tariff.UNDEFINED -> "НеОпределен"
			}

		encoder.encodeString(strValue)
	}
}
