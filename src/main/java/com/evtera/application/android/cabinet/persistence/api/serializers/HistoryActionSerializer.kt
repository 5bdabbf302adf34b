/*
 * Turns action identifiers from history records into HistoryAction values. Known identifiers map
 * to fixed objects and "none" maps to None. Anything else becomes Unknown carrying the raw string,
 * so actions added on the server still decode. Encoding is not supported and throws.
 */
package com.evtera.application.android.cabinet.persistence.api.serializers

import com.evtera.application.android.cabinet.persistence.api.response.HistoryAction
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializer(forClass = HistoryAction::class)
object HistoryActionSerializer: KSerializer<HistoryAction> {

	override val descriptor = PrimitiveSerialDescriptor("HistoryAction", PrimitiveKind.STRING)

	override fun deserialize(decoder: Decoder): HistoryAction {
		// The identifier is read as a string straight away; unlike FeedTopicCodeSerializer, no
		// decodeNotNullMark check comes before it.
		val value = decoder.decodeString()
		// Matching is exact, so "Changed_Tariff" yields Unknown("Changed_Tariff") rather than
		// ChangedTariff. Adding a case here is how a new identifier gets its own object.
		return when (value) {
			// Contracts
			"changed_tariff" -> HistoryAction.ChangedTariff
			"contract_version_changed" -> HistoryAction.ContractVersionChanged
			"contract_concluded" -> HistoryAction.ContractConcluded
			"changed_interactions_schedule" -> HistoryAction.ChangedInteractionsSchedule
			"changed_interactions_regulations" -> HistoryAction.ChangedInteractionsRegulations
			"contract_suspended" -> HistoryAction.ContractSuspended
			"contract_renewal" -> HistoryAction.ContractRenewal
			"contract_termination" -> HistoryAction.ContractTermination
			"added_pricelist" -> HistoryAction.AddedPricelist
			"changed_pricelist" -> HistoryAction.ChangedPricelist
			"deposit_received" -> HistoryAction.DepositReceived
			"changed_representative" -> HistoryAction.ChangedRepresentative
			"offer_version_changed2021" -> HistoryAction.OfferVersionChanged2021
			"offer_version_changed2023" -> HistoryAction.OfferVersionChanged2023
			"offer_version_changed2024" -> HistoryAction.OfferVersionChanged2024
			"changed_tariff_conditions" -> HistoryAction.ChangedTariffConditions

			// Common
			"none" -> HistoryAction.None
			else -> HistoryAction.Unknown(value)
		}
	}

	/**
	 * Throws for every value, so HistoryAction can be read from responses but not written.
	 */
	override fun serialize(encoder: Encoder, value: HistoryAction) {
		throw RuntimeException("HistoryAction does not support serialization")
	}
}
