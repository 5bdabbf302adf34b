/*
 * Defines the two-way contract between the debit detail view and whatever drives it. The driver
 * pushes domain data, loaded lists and the results of operations into the view through the
 * display, success and error calls. The view sends its requests as RxJava Observables whose items
 * carry ids, a comment, a suspension date with text, or file Uris. Loading state comes from
 * ContentLoadingScreen.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

import android.net.Uri

import com.evtera.application.android.cabinet.core.date.DayDate
import com.evtera.application.android.cabinet.workspace.ContentLoadingScreen
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentClientId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingClient
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingContract
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingDebit
import com.evtera.application.cabinet.domain.model.core.debt.closing.detail.DebtDocumentClosingDebitDetails
import com.evtera.application.cabinet.domain.model.core.user.UserType

import io.reactivex.rxjava3.core.Observable

import kotlin.Triple

import kotlinx.collections.immutable.ImmutableList

/**
 * View contract. The display, success and error methods are outputs. The properties are input
 * streams.
 */
interface DebitDetailScreen : ContentLoadingScreen {
    //region Outputs
    fun displayDebitDetail(debitDetail: DebtDocumentClosingDebitDetails)
    fun displayUserType(userType: UserType)
    fun displayClients(clients: ImmutableList<DebtDocumentClosingClient>)
    fun displayContracts(contracts: ImmutableList<DebtDocumentClosingContract>)
    /**
     * Each triple bundles a debit with its contract and its client, so a row can show all three
     * without a separate lookup.
     */
    fun displayDebits(
        debits: ImmutableList<Triple<DebtDocumentClosingDebit,
                DebtDocumentClosingContract, DebtDocumentClosingClient>>
    )

    fun successfulSuspension()

    fun successfulSendFiles(countFiles: Int)

    fun errorSuspension()

    fun errorSendFiles()
    //endregion

    val getDebitsDetail: Observable<ClosingDocumentDebitId>

    /**
     * Unlike getDebitsDetail, which emits a single id, this stream and the next two emit a whole
     * list of ids for each request.
     */
    val getClients: Observable<List<ClosingDocumentClientId>>

    val getContracts: Observable<List<ClosingDocumentContractId>>

    val getDebits: Observable<List<ClosingDocumentDebitId>>

    val getDebitsBatch: Observable<DebitBatchArgument>

    /**
     * Each item pairs the target debit id with the comment text.
     */
    val changeComment: Observable<Pair<ClosingDocumentDebitId, String>>

    /**
     * Carries Unit, so each emission acts only as a trigger and carries no argument.
     */
    val getCurrentType: Observable<Unit>

    val syncDebitDetail: Observable<ClosingDocumentDebitId>

    /**
     * Uses the same DebitBatchArgument type as getDebitsBatch, just as syncDebitDetail uses the
     * same id type as getDebitsDetail.
     */
    val syncDebitBatch: Observable<DebitBatchArgument>

    /**
     * The pair holds a date and text but no debit id.
     */
    val suspensionDebit: Observable<Pair<DayDate, String>>

    /**
     * Emits Android Uri values, one list per emission.
     */
    val sendFiles: Observable<List<Uri>>
}
