/*
 * Models a closed set of history actions as singleton objects, plus an Unknown case that keeps a
 * string value. Because the class is sealed, a `when` over it can be exhaustive, so adding a case
 * breaks such expressions until they handle it.
 */
package com.evtera.application.android.cabinet.persistence.api.response

sealed class HistoryAction {
    object None : HistoryAction()

    object DepositReceived : HistoryAction()

    object AddedPricelist : HistoryAction()
    object ChangedPricelist : HistoryAction()
    object ChangedTariff : HistoryAction()
    object ChangedRepresentative : HistoryAction()

    object ContractTermination : HistoryAction()
    object ContractSuspended : HistoryAction()
    object ContractConcluded : HistoryAction()
    object ContractRenewal : HistoryAction()
    object ContractVersionChanged : HistoryAction()

    object ChangedInteractionsSchedule : HistoryAction()
    object ChangedInteractionsRegulations : HistoryAction()
    object ChangedTariffConditions : HistoryAction()

    object OfferVersionChanged2021 : HistoryAction()
    object OfferVersionChanged2023 : HistoryAction()
    object OfferVersionChanged2024 : HistoryAction()

    /**
     * As a data class, two Unknown instances with equal value compare equal.
     */
    data class Unknown(val value: String) : HistoryAction()
}
