/*
 * Declares storage and selection of organizations. One-shot reads are Single, writes are
 * Completable, and the list, the selected id and the selected organization are also exposed as
 * Flowable streams. Optional wraps the selected organization because an RxJava 3 source cannot
 * emit null.
 */
package com.evtera.application.cabinet.domain.repository

import com.evtera.library.commons.optional.Optional
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import kotlinx.collections.immutable.ImmutableList
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.flowable.FlowableDistinctUntilChanged
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap

import kotlinx.collections.immutable.PersistentList

interface OrganizationRepository {
    /**
     * The only member here that returns a plain value instead of a reactive type, and it may
     * return null.
     */
    fun getSelectedId(): OrganizationId?

    fun getFromCache(): Single<ImmutableList<Organization>>

    fun getSelected(): Single<Optional<Organization>>

    fun sync(): Completable

    fun setSelected(organization: Organization): Completable

    fun changes(): Flowable<PersistentList<Organization>>

    fun changesSelectedId(): Flowable<OrganizationId>

    fun changesSelectedOrganization(): Flowable<Optional<Organization>>

    fun update(organizations: PersistentList<Organization>): Completable

    fun get(id: OrganizationId): Single<Organization>

    /**
     * Overloads get. A call with one argument picks the single-organization version, while this
     * one takes a nullable id, a page number and search text and returns a list.
     */
    fun get(
        id: OrganizationId?,
        page: Int,
        searchText: String
    ): Single<ImmutableList<Organization>>

    fun updateOrganization(organization: Organization): Completable

    fun insertOrUpdateFeedMode(feedMode: FeedMode, defaultTopicId: String, organizationId: OrganizationId): Completable

}
