/*
 * Declares responsibles per organization. get returns a Flowable, so callers may receive several
 * lists over time, while sync returns a Completable that reports only success or failure.
 */
package com.evtera.application.cabinet.domain.repository

import com.evtera.application.cabinet.domain.model.core.organization.responsible.Responsible
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import kotlinx.collections.immutable.ImmutableList
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId


interface ResponsibleRepository {
    fun get(organizationId: OrganizationId): Flowable<ImmutableList<Responsible>>

    fun sync(organizationId: OrganizationId): Completable
}
