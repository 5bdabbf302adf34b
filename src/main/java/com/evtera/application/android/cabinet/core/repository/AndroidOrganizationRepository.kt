/*
 * Keeps a local Room copy of organizations in step with the remote organization list and exposes
 * it as domain objects. Reads go through the DAO and are mapped with mapToDomain, and writes map
 * back with mapToRoom, whose argument sets the stored selection flag. Both sync and setSelected
 * pass through updateOrganizations inside a database transaction. That method chooses the selected
 * row, deletes local rows missing from the incoming list and upserts the rest. The selection flag
 * stored by the DAO is the shared state read by getSelected, getSelectedId and the change streams,
 * while the paged get goes straight to the API.
 */
package com.evtera.application.android.cabinet.core.repository

import androidx.room.RoomDatabase
import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain
import com.evtera.application.android.cabinet.core.repository.mappers.mapToRoom
import com.evtera.application.android.cabinet.persistence.api.OrganizationApi
import com.evtera.application.android.cabinet.persistence.room.dao.OrganizationDao
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.user.UserType
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.repository.account.AccountRepository
import com.evtera.application.cabinet.domain.repository.feed.feedModeAct.ChatStateRepository
import com.evtera.application.cabinet.domain.service.clearable.Clearable
import com.evtera.library.commons.nullIfEmpty
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.orNull
import com.evtera.library.commons.optional.toOptional
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.rx3.rxCompletable
import org.jetbrains.anko.AnkoLogger

class AndroidOrganizationRepository(
    private val database: RoomDatabase,
    private val organizationDao: OrganizationDao,
    private val organizationApi: OrganizationApi,
    private val accountRepository: AccountRepository,
    private val chatStateService: ChatStateRepository
) : OrganizationRepository, Clearable,
    AnkoLogger {
    /**
     * Every DAO emission is mapped into a new persistent domain list, so each table change
     * re-emits the whole list.
     */
    override fun changes(): Flowable<PersistentList<Organization>> =
        organizationDao.changes().map { organizations ->
            organizations
                .map { organization -> organization.mapToDomain() }
                .toPersistentList()
        }

    /**
     * Empty lists are filtered out before first is called on them.
     */
    override fun changesSelectedId(): Flowable<OrganizationId> = this.changes().
        subscribeOn(Schedulers.io()).observeOn(Schedulers.computation())
        .filter { it.isNotEmpty() }
        .map { organizations ->
        val organization = organizations.first { it.isSelected }
        // Pairing the id with the contract lock status lets distinctUntilChanged pass a change of
        // lock state even when the id is the same. For example, (A, false) followed by (A, true)
        // emits A twice.
        organization.identity to organization.contract.status.isLocked
    }
        .distinctUntilChanged()
        .map { organizationId -> organizationId.first }

    /**
     * The selected organization, or an empty Optional, is recomputed on every list change, and
     * repeats are dropped by distinctUntilChanged using the Optional's equals.
     */
    override fun changesSelectedOrganization(): Flowable<Optional<Organization>> =
        this.changes().
        subscribeOn(Schedulers.io()).observeOn(Schedulers.computation())
            .map { organizations -> organizations.firstOrNull { it.isSelected }.toOptional() }
        .distinctUntilChanged()

    override fun clear() =
        organizationDao.clear()

    /**
     * The DAO read is deferred until subscription, so it runs on whatever scheduler the subscriber
     * uses.
     */
    override fun get(id: OrganizationId): Single<Organization> = Single.fromCallable {
        organizationDao.get(id.value).mapToDomain()
    }

    override fun getFromCache(): Single<ImmutableList<Organization>> = Single.fromCallable {
        organizationDao.getAll()
            .map { organization -> organization.mapToDomain() }
            .toImmutableList()
    }

    /**
     * The DAO is read only after an account resolves; if require fails, the error is passed
     * on and no row is read. When nothing is selected, an empty Optional is returned.
     */
    override fun getSelected(): Single<Optional<Organization>> = accountRepository.require.flatMap {
        Single.fromCallable {
            val optional = Optional<Organization>()
            val organization = organizationDao.getSelected()?.mapToDomain()
            if (organization == null) optional
            else optional.apply { value = organization }
        }
    }

    /**
     * Unlike getSelected, this reads the DAO synchronously on the calling thread and does not wait
     * for the account check.
     */
    override fun getSelectedId(): OrganizationId? = organizationDao.getSelected()?.mapToDomain()?.identity

    /**
     * The suspend call is wrapped in a Completable that starts on subscription, and the
     * organization id is passed as its raw value.
     */
    override fun insertOrUpdateFeedMode(feedMode: FeedMode, defaultTopicId: String, organizationId: OrganizationId)=rxCompletable(EmptyCoroutineContext) {
        chatStateService.insertOrUpdateState(	feedMode, defaultTopicId, organizationId.value)
    }

    override fun setSelected(organization: Organization): Completable = Completable.fromAction {
        database.runInTransaction {
            // A one-item list goes to updateOrganizations, so this organization is stored as
            // selected, whether by matching the current selection or as index 0. Every other local
            // row is deleted because it is missing from that list.
            this.updateOrganizations(organizations = listOf(organization.mapToRoom(null).mapToDomain()))
        }
    }

    /**
     * Only CLIENT accounts fetch anything, and other user types complete without touching the
     * cache. The request passes null amount, lastId and search text.
     */
    override fun sync(): Completable = accountRepository.require.flatMapCompletable { account ->
        when (account.userType) {
            UserType.CLIENT -> organizationApi.getOrganizationsList(amount = null, lastId = null, searchText = null)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMapCompletable { pager ->
                    Completable.fromAction {
                        // The transaction makes the selection read, the deletes and the upserts in
                        // updateOrganizations apply together.
                        database.runInTransaction {
                            val organizations = pager.map { it.mapToDomain() }
                            updateOrganizations(organizations = organizations)
                        }
                    }
                }
            else -> Completable.complete()
        }
    }

    override fun update(organizations: PersistentList<Organization>): Completable= Completable.fromAction {
        // Each item is mapped with null as the selection argument, and nothing is deleted, unlike
        // in updateOrganizations.
        val roomList = organizations.map { it.mapToRoom(null) }
        organizationDao.updateNonStrict(roomList)
    }

    /**
     * The current selection is read first so the stored row is marked selected only when it is the
     * one already selected. This call also inherits getSelected's account check.
     */
    override fun updateOrganization(organization: Organization): Completable = this.getSelected().flatMapCompletable { optional ->
        Completable.fromAction {
            organizationDao.updateNonStrict(
                listOf(organization.mapToRoom(organization.identity == optional.orNull()?.identity))
            )
        }
    }

    // Keeps the currently selected organization selected (or the first one if it is gone)
    // and deletes local organizations that are missing from the given list.
    private fun updateOrganizations(organizations: List<Organization>) {
        val organizationSelected = organizations.firstOrNull {
            // The DAO query runs inside the predicate, once per organization checked, until one
            // matches.
            it.identity.value == organizationDao.getSelected()?.id
        }

        // For example, with incoming [B, C] and C stored as selected, only C is marked current. If
        // A is stored as selected and A is absent from the list, B at index 0 becomes current.
        val remoteOrganizations = organizations.mapIndexed { index, organization ->
            val isCurrent = if (organizationSelected == null) {
                index == 0
            } else {
                organization.identity.value == organizationSelected.identity.value
            }
            organization.mapToRoom(isCurrent)
        }
        // Local rows whose id appears nowhere in the incoming list are deleted before the upsert,
        // so the table ends up holding exactly the incoming set.
        val localOrganizations = organizationDao
            .getAll()
            .filterNot {
                    localOrganization -> remoteOrganizations.any { remoteOrganization -> localOrganization.id == remoteOrganization.id  }
            }
        organizationDao.delete(ArrayList(localOrganizations))
        organizationDao.insertOrUpdate(ArrayList(remoteOrganizations))
    }

    /**
     * A page is fetched directly from the API without caching. The id becomes the lastId cursor,
     * page is sent as amount, and the search text passes through nullIfEmpty.
     */
    override fun get(
        id: OrganizationId?,
        page: Int,
        searchText: String
    ): Single<ImmutableList<Organization>> = organizationApi.getOrganizationsList(
        amount = page,
        lastId = id?.value,
        searchText = searchText.nullIfEmpty()
    ).map { organizationPager ->
        organizationPager.map { organization -> organization.mapToDomain() }
            .toImmutableList()
    }
}
