/*
 * Implements the journal repository on top of the journal API, turning API responses into domain
 * models. getJournal is the central path: it fetches the journal, looks up the approving user
 * through the organization user repository when one is named, and maps the pair to a domain
 * Journal. An empty mapping result becomes an error on the Single. The services, units,
 * communications and reports getters each start their own getJournal and pick one collection from
 * it. Comment posting, approval creation and history go straight to the API without the user
 * lookup.
 */
package com.evtera.application.android.cabinet.core.repository

import com.evtera.application.android.cabinet.core.repository.mappers.journals.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.JournalApi
import com.evtera.application.android.cabinet.persistence.api.request.JournalAddCommentRequest
import com.evtera.application.cabinet.domain.model.core.journal.Journal
import com.evtera.application.cabinet.domain.model.core.journal.JournalCommunication
import com.evtera.application.cabinet.domain.model.core.journal.JournalHistory
import com.evtera.application.cabinet.domain.model.core.journal.JournalId
import com.evtera.application.cabinet.domain.model.core.journal.JournalIsEmpty
import com.evtera.application.cabinet.domain.model.core.journal.JournalReports
import com.evtera.application.cabinet.domain.model.core.journal.JournalService
import com.evtera.application.cabinet.domain.model.core.journal.JournalStatus
import com.evtera.application.cabinet.domain.model.core.journal.JournalUnit
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.JournalRepository
import com.evtera.application.cabinet.domain.repository.OrganizationUserRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

class AndroidJournalRepository(
    private val journalApi: JournalApi,
    private val organizationUserRepository: OrganizationUserRepository
) : JournalRepository {

    // Loads the approving user, if one is set, before mapping to the domain model
    override fun getJournal(journalId: JournalId): Single<Journal> = journalApi.getJournal(journalId.value)
        .flatMap { journal ->
            journal.approval?.userId
                ?.takeIf { it.isNotBlank() }
                ?.let { userId ->
                    organizationUserRepository.get(userId)
                        .map { user -> journal to user }
                }
                ?: Single.just(journal to null)
        }
        .map { (journal, user) ->
            when (val data = journal.mapToDomain(user)) {
                is Journal -> data
                is JournalIsEmpty -> throw data
            }
        }

    /**
     * The response is mapped with a null user, unlike getJournal, so no approving user is resolved
     * here even if the response names one.
     */
    override fun createJournalApproval(journalId: JournalId): Single<Journal> = journalApi
        .createJournalApproval(journalId = journalId.value)
        .map {
            // JournalIsEmpty is thrown inside map, so the Single fails with it instead of emitting
            // a value.
            when (val data = it.mapToDomain(null)) {
                is Journal -> data
                is JournalIsEmpty -> throw data
            }
        }

    /**
     * Each of these getters runs a full getJournal, so calling several of them repeats the fetch
     * and the user lookup, and an empty journal fails them all.
     */
    override fun getServices(journalId: JournalId): Single<ImmutableList<JournalService>> = getJournal(journalId)
        .map { it.services.toImmutableList() }

    override fun getUnits(journalId: JournalId): Single<ImmutableList<JournalUnit>> = getJournal(journalId)
        .map { it.units.toImmutableList() }

    override fun getCommunication(journalId: JournalId): Single<ImmutableList<JournalCommunication>> = getJournal(journalId)
        .map { it.communications.toImmutableList() }

    /**
     * The plain text is wrapped in a request body, and the Completable reports only success or
     * failure, with no result value.
     */
    override fun addComment(journalId: JournalId, comment: String): Completable = journalApi.addComment(
        journalId = journalId.value,
        text = JournalAddCommentRequest(
            text = comment
        )
    )

    override fun getReports(journalId: JournalId): Single<ImmutableList<JournalReports>> = getJournal(journalId)
        .map { it.reports.toImmutableList() }

    /**
     * Entries are mapped first and then filtered, and only PUBLISHED, AGREED and AUTOAGREED
     * statuses are kept. For example, if the API returns three entries and one has some other
     * status, two remain. The list is empty if no entry has one of these statuses.
     */
    override fun getHistory(organizationId: OrganizationId): Single<ImmutableList<JournalHistory>> = journalApi
        .getJournalHistory(
            organizationId = organizationId.value
        )
        .map { history ->
            history
                .map {
                    // Only the status needs a mapper, while the raw ids are wrapped in their value
                    // types.
                    JournalHistory(
                        it.period,
                        OrganizationId(it.organizationId),
                        JournalId(it.id),
                        it.status.mapToDomain()
                    )
                }
                .filter { it.status in listOf(JournalStatus.PUBLISHED, JournalStatus.AGREED, JournalStatus.AUTOAGREED) }
                .toImmutableList()
        }
}
