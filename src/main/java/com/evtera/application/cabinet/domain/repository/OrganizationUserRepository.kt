package com.evtera.application.cabinet.domain.repository

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationUser

import io.reactivex.rxjava3.internal.operators.flowable.FlowableMap
import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatMapCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleMap

interface OrganizationUserRepository {
    val currentUser: FlowableMap<*, *>

    fun get(id: String): SingleMap<*, *>

    fun getOrUpdate(ids: Set<*>): SingleFlatMap<*, *>

    fun getAll(): SingleFlatMap<*, *>

    fun changes(): FlowableMap<*, *>

    /**
     * A MaybeFlatMapCompletable completes without running its inner step when the Maybe is empty.
     */
    fun updateOrganizationUser(organizationUser: OrganizationUser): MaybeFlatMapCompletable<*>

    val editedUsers: SingleMap<*, *>

    /**
     * Returns Unit and acts at once, unlike the members that return streams.
     */
    fun clearEditUser()

    fun sync(organizationId: String): SingleFlatMapCompletable<*>
}
