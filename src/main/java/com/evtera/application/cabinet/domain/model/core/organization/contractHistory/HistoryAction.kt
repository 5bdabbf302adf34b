/*
 * Closed set of action kinds stored in ContractHistoryAction.action: each fixed kind is a
 * singleton object, so a when over HistoryAction can cover every case without an else branch.
 */
package com.evtera.application.cabinet.domain.model.core.organization.contractHistory

/**
 * Действие.
 */
sealed class HistoryAction {
    object AddedPriceList : HistoryAction()
    object ChangedInteractionsRegulations : HistoryAction()
    object ChangedInteractionsSchedule : HistoryAction()
    object ChangedPriceList : HistoryAction()
    object ChangedRepresentative : HistoryAction()
    object ContractRenewal : HistoryAction()
    object ContractSuspended : HistoryAction()
    object ContractTermination : HistoryAction()
    object ContractVersionChanged : HistoryAction()
    object OfferVersionChanged2024 : HistoryAction()
    object OfferVersionChanged2023 : HistoryAction()
    object OfferVersionChanged2021 : HistoryAction()
    object ChangedTariff : HistoryAction()
    object ChangedTariffConditions : HistoryAction()
    object ContractConcluded : HistoryAction()
    object DepositReceived : HistoryAction()
    object None : HistoryAction()
    /**
     * Keeps the raw string of any value outside the listed kinds, so it is not lost; two Unknown
     * values are equal when their strings match.
     */
    data class Unknown(val value: String) : HistoryAction()
}
