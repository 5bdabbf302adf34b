/*
 * Declares reactive access to organization users, all typed through the DomainOrganizationUser
 * alias, which names the same class as the plain OrganizationUser import. Reads are Single or
 * Flowable, writes are Completable, and clearEditUser alone runs synchronously with no result.
 */
package com.evtera.application.cabinet.domain.repository

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationUser as DomainOrganizationUser
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import kotlinx.collections.immutable.ImmutableList
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationUser

import io.reactivex.rxjava3.internal.operators.maybe.MaybeFlatMapCompletable

interface OrganizationUserRepository {
    fun getCurrentUser(): Flowable<DomainOrganizationUser>

    fun get(id: String): Single<DomainOrganizationUser>

    /**
     * Taking a Set means duplicate ids collapse before the call. The result is a plain List, not
     * an ImmutableList.
     */
    fun getOrUpdate(ids: Set<String>): Single<List<DomainOrganizationUser>>

    fun getAll(): Single<ImmutableList<DomainOrganizationUser>>

    fun changes(): Flowable<ImmutableList<DomainOrganizationUser>>

    fun updateOrganizationUser(user: DomainOrganizationUser): Completable

    fun getEditedUsers(): Single<ImmutableList<DomainOrganizationUser>>

    fun clearEditUser()

    fun sync(ids: String): Completable
}
