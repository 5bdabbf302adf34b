package com.evtera.application.cabinet.domain.repository.debt

import com.evtera.application.cabinet.domain.model.core.debt.NotificationSuspension
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable

/**
 * sync and getChanges are scoped by OrganizationId, but update takes only the
 * NotificationSuspension. Any organization scoping for updates must therefore come from the passed
 * object or the implementation.
 */
interface NotificationSuspensionRepository {
    /**
     * Sync notification suspension
     *
     * @param organizationId
     * @return Completable which emits success or error in a syncing operation
     */
    fun sync(id: OrganizationId): Completable

    /**
     * Get notification changes
     *
     * @param organizationId
     * @return Flowable which emits notification suspension
     */
    fun getChanges(id: OrganizationId): Flowable<NotificationSuspension>

    /**
     * Update notification suspension
     *
     * @param notificationSuspension
     * @return Completable which emits success or error in updating operation
     */
    fun update(suspension: NotificationSuspension): Completable
}
