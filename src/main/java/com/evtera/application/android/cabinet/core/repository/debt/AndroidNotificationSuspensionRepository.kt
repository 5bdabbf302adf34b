/*
 * Keeps each organization's notification suspension in a local Room table in step with the remote
 * debt API, and exposes it as a stream of domain objects. Reads come only from the DAO through
 * getChanges, while sync and update call the API and write the returned record with
 * insertOrUpdate, so new values reach callers through the table. The two private mappers turn the
 * API status into the stored status by way of the domain enum.
 */
package com.evtera.application.android.cabinet.core.repository.debt

import com.evtera.application.android.cabinet.persistence.api.DebtApi
import com.evtera.application.android.cabinet.persistence.api.model.UpdateNotificationSuspensionParameters
import com.evtera.application.android.cabinet.persistence.room.dao.NotificationSuspensionDao
import com.evtera.application.android.cabinet.persistence.room.entity.chat.SuspensionStatus
import com.evtera.application.cabinet.domain.model.core.debt.NotificationSuspension
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.debt.NotificationSuspensionRepository
import com.evtera.application.cabinet.domain.service.clearable.Clearable
import com.evtera.application.cabinet.domain.service.syncable.Syncable

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable

import com.evtera.application.android.cabinet.persistence.api.enums.SuspensionStatus as ApiSuspensionStatus
import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.NotificationSuspension as NotificationSuspensionEntity
import com.evtera.application.cabinet.domain.model.core.debt.SuspensionStatus as DomainSuspensionStatus

class AndroidNotificationSuspensionRepository(
    val debtApi: DebtApi,
    val notificationSuspensionDao: NotificationSuspensionDao
) : NotificationSuspensionRepository, Syncable<OrganizationId>, Clearable {

    override fun getChanges(id: OrganizationId): Flowable<NotificationSuspension> {
        // The organization id is passed as the feed id. Each emitted row becomes a new domain
        // object carrying organization, date and reason, and the stored status is not copied
        // across.
        return notificationSuspensionDao.changes(feedId = id.value)
            .map {
                NotificationSuspension().apply {
                    organizationId = OrganizationId(it.organizationId)
                    untilDate = it.date
                    reason = it.reason
                }
            }
    }

    /**
     * reason and untilDate must be set: the !! checks run while update builds the request, so a
     * null throws from update itself rather than failing the returned Completable.
     */
    override fun update(suspension: NotificationSuspension): Completable {
        return debtApi.updateNotificationSuspension(
            organizationId = suspension.organizationId.value,
            parameters = UpdateNotificationSuspensionParameters(
                reason = suspension.reason!!,
                untilDate = suspension.untilDate!!
            )
        ).flatMapCompletable { apiModel ->
            Completable.fromAction {
                // Stores the server's reply, not the passed suspension, so the table holds what
                // the API accepted; a null API status is stored as null.
                notificationSuspensionDao.insertOrUpdate(
                    NotificationSuspensionEntity(
                        organizationId = apiModel.organizationId,
                        date = apiModel.date,
                        reason = apiModel.reason,
                        status = apiModel.status?.fromDomainType()?.toPersistenceType()
                    )
                )
            }
        }
    }

    /**
     * When the reply has no suspension, a row is still written. For organization 7 that row is (7,
     * null, null, null), which overwrites any suspension stored earlier for it.
     */
    override fun sync(id: OrganizationId): Completable {
        return debtApi.getNotificationSuspension(organizationId = id.value)
            .doOnSuccess {
                // The write happens inside doOnSuccess, so the Completable from ignoreElement
                // completes only after the row is stored.
                notificationSuspensionDao.insertOrUpdate(
                    NotificationSuspensionEntity(
                        organizationId = it.notificationSuspension?.organizationId ?: id.value,
                        date = it.notificationSuspension?.date,
                        reason = it.notificationSuspension?.reason,
                        status = it.notificationSuspension?.status
                            ?.fromDomainType()
                            ?.toPersistenceType()
                    )
                )
            }
            .ignoreElement()
    }

    /**
     * Delegates to the DAO and runs on the calling thread.
     */
    override fun clear() {
        notificationSuspensionDao.clear()
    }

}

// Maps the API status to the domain status.
private fun ApiSuspensionStatus.fromDomainType(): DomainSuspensionStatus = when (this) {
    // The when has no else branch, so a new API status fails to compile until it is mapped here.
    ApiSuspensionStatus.STARTED -> DomainSuspensionStatus.STARTED
    ApiSuspensionStatus.ENDED -> DomainSuspensionStatus.ENDED
}

// Maps the domain status to the stored status.
private fun DomainSuspensionStatus.toPersistenceType(): SuspensionStatus = when (this) {
    DomainSuspensionStatus.STARTED -> SuspensionStatus.STARTED
    DomainSuspensionStatus.ENDED -> SuspensionStatus.ENDED
}
