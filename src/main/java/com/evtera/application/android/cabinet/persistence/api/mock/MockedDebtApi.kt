/*
 * Imitates the debt API in memory. Bank statements live in a persistent map held in the companion
 * object, so every MockedDebtApi instance reads and writes the same data. Each implemented call
 * passes its work to singleTask, subscribes on mocksScheduler and delivers the result on the io
 * scheduler. Reads take a list of the map's current values, while updates build a new statement,
 * put it into a new map and assign that map back to statements. The map starts with one statement
 * whose period runs from now minus up to 10,000,000 ms (about 2.8 hours) to now plus up to the
 * same amount, and sorting the two dates keeps start no later than end.
 */
package com.evtera.application.android.cabinet.persistence.api.mock

import com.evtera.application.android.cabinet.persistence.api.DebtApi
import com.evtera.application.android.cabinet.persistence.api.enums.BankIcon
import com.evtera.application.android.cabinet.persistence.api.enums.DebtPeriodType
import com.evtera.application.android.cabinet.persistence.api.model.NotificationSuspension
import com.evtera.application.android.cabinet.persistence.api.model.NotificationSuspensionWrap
import com.evtera.application.android.cabinet.persistence.api.model.Period
import com.evtera.application.android.cabinet.persistence.api.model.UpdateNotificationSuspensionParameters
import com.evtera.application.android.cabinet.persistence.api.request.debt.ClosingFilesRequest
import com.evtera.application.android.cabinet.persistence.api.request.debt.ClosingSuspensionRequest
import com.evtera.application.android.cabinet.persistence.api.request.debt.StatementFilesRequest
import com.evtera.application.android.cabinet.persistence.api.response.debt.closing.DebtDocumentClosingClient
import com.evtera.application.android.cabinet.persistence.api.response.debt.closing.DebtDocumentClosingDebit
import com.evtera.application.android.cabinet.persistence.api.response.debt.closing.detail.DebtDocumentClosingDebitBatchItem
import com.evtera.application.android.cabinet.persistence.api.response.debt.closing.detail.DebtDocumentClosingDebitDetails
import com.evtera.application.android.cabinet.persistence.api.response.debt.statement.DebtBankAccount
import com.evtera.application.android.cabinet.persistence.api.response.debt.statement.DebtBankStatement
import com.evtera.application.android.cabinet.persistence.api.response.debt.statement.DebtBankStatementPeriod
import com.evtera.application.android.cabinet.persistence.api.response.debt.statement.DebtFileState
import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAct
import com.evtera.library.commons.require
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf
import retrofit2.Call
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors

class MockedDebtApi : DebtApi, Mock {

    /**
     * Returns every stored statement whatever organizationId is, because the body never reads it.
     * The map is persistent, so the list is a snapshot: a later update replaces the map and leaves
     * this list unchanged.
     */
    override fun getStatementList(organizationId: String): Single<List<DebtBankStatement>> {
        return singleTask(task =  { statements.values.toList() })
            .subscribeOn(mocksScheduler)
            .observeOn(Schedulers.io())
    }

    /**
     * Keeps the statement's organizationId, account, files, comment, correctDate and feedAct, and
     * replaces only its period with one of type NO_DATA from period.start to period.end. For
     * example, a stored OK period becomes NO_DATA with the caller's dates. PersistentMap.put
     * leaves the old map as it is and returns a new one, so the result must be assigned back to
     * statements or the update is lost. When the task runs on mocksScheduler, its single thread
     * stops this read-then-write from interleaving with other tasks on that scheduler.
     */
    override fun updateNoCashFlowPeriod(statementId: String, period: Period): Single<DebtBankStatement> {
        return singleTask(task =  {
            val statement = statements[statementId].require("statement")
            val updatedStatement = DebtBankStatement(
                organizationId = statement.organizationId,
                account = statement.account,
                period = DebtBankStatementPeriod(type = DebtPeriodType.NO_DATA, start = period.start, end = period.end),
                files = statement.files,
                comment = statement.comment,
                correctDate = statement.correctDate,
                feedAct = statement.feedAct)
            statements = statements.put(statementId, updatedStatement)
            updatedStatement
        })
            .subscribeOn(mocksScheduler)
            .observeOn(Schedulers.io())
    }
    override fun uploadStatementFiles(
        statementId: String,
        attachments: StatementFilesRequest
    ): Single<DebtBankStatement> {
        TODO("Not yet implemented")
    }

    override fun uploadClosingDocumentsFiles(
        organizationId: String,
        attachments: ClosingFilesRequest,
        index: Int
    ): Single<FeedAct> {
        TODO("Not yet implemented")
    }

    override fun getNotificationSuspension(organizationId: String): Single<NotificationSuspensionWrap> {
        TODO("Not yet implemented")
    }

    override fun updateNotificationSuspension(
        organizationId: String,
        parameters: UpdateNotificationSuspensionParameters
    ): Single<NotificationSuspension> {
        TODO("Not yet implemented")
    }

    override fun getClosingDocumentsList(organizationId: String): Single<List<DebtDocumentClosingClient>> {
        TODO("Not yet implemented")
    }

    override fun getClosingDocumentsListFile(organizationId: String): Call<Unit> {
        TODO("Not yet implemented")
    }

    override fun getClosingDocumentsDebits(contractId: String): Single<List<DebtDocumentClosingDebit>> {
        TODO("Not yet implemented")
    }

    override fun getClosingDocumentsDebitDetail(debitId: String): Single<DebtDocumentClosingDebitDetails> {
        TODO("Not yet implemented")
    }

    override fun getClosingDocumentsBatch(
        clientIds: String,
        contractIds: String,
        debitIds: String
    ): Single<List<DebtDocumentClosingDebitBatchItem>> {
        TODO("Not yet implemented")
    }

    override fun postClosingDocumentsDebitSuspension(params: ClosingSuspensionRequest): Single<List<DebtDocumentClosingDebitDetails>> {
        TODO("Not yet implemented")
    }

    override fun updateClosingDocumentsDebitDetailsComment(
        debitId: String,
        comment: String
    ): Single<DebtDocumentClosingDebitDetails> {
        TODO("Not yet implemented")
    }

    /**
     * Companion members are shared by all instances for the life of the process, so an update made
     * through one instance is seen by every other instance.
     */
    companion object {

        /**
         * One thread serves every task scheduled here, so the tasks run one at a time in the order
         * they are submitted. Because of lazy, the executor is created on the first access to
         * mocksScheduler.
         */
        val mocksScheduler by lazy {
            Schedulers.from(Executors.newSingleThreadExecutor())
        }

        // A single mock statement with a random bank, account number and period around now
        var statements: PersistentMap<String, DebtBankStatement> = {
            val bankIcon = BankIcon.values().random()
            val basicAccount = DebtBankAccount(id = UUID.randomUUID().toString(),
                name = when(bankIcon) {
                    // The when is used as a value, so it must cover every BankIcon constant.
                    // Adding a constant to the enum without adding a branch here stops
                    // compilation. The name and the icon come from the same random pick, so they
                    // always match.
                    BankIcon.SBERBANK -> "Сбербанк России"
                    BankIcon.OTKRITIE -> "Банк \"Открытие\""
                    BankIcon.LOCKO -> "Локо-банк"
                    BankIcon.RAIFFEISENBANK -> "Райффайзенбанк"
                    BankIcon.TINKOFF -> "Тинькофф Банк"
                    BankIcon.DELO -> "Дело Банк"
                    BankIcon.BCS -> "Банк \"Сфера\""
                    BankIcon.VTB -> "Банк ВТБ"
                    BankIcon.MODULBANK -> "АО КБ \"Модульбанк\""
                    BankIcon.TOCHKA -> "Точка Банк"
                    BankIcon.URALSIB -> "Банк УРАЛСИБ"
                    BankIcon.ALPHA -> "Альфа-Банк"
                    BankIcon.UNKNOWN -> "Без иконки"
                },
                icon = bankIcon,
                number = (0..19).map { (0..9).random() }.joinToString (separator = ""),
            )

            val sourceDates = mutableListOf(Date(), Date())
            sourceDates[0].time -= (0L..10000000L).random()
            sourceDates[1].time += (0L..10000000L).random()
            val sortedDates = sourceDates.sorted()

            val period = DebtBankStatementPeriod(type= DebtPeriodType.OK, start= sortedDates.first(), end= sortedDates.last())

            persistentMapOf("" to DebtBankStatement(
                organizationId = "",
                account = basicAccount,
                period = period,
                files = DebtFileState(),
                comment = "commentTextText",
                correctDate = Date(),
                feedAct = null
            ))

        }()
    }
}
