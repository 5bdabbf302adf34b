package com.evtera.application.cabinet.domain.repository

import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.flowable.FlowableDistinctUntilChanged
import io.reactivex.rxjava3.internal.operators.flowable.FlowableMap
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import io.reactivex.rxjava3.internal.operators.single.SingleMap

import kotlinx.collections.immutable.PersistentList

interface OrganizationRepository {
    /**
     * The only synchronous member here. The result is nullable and is read without any
     * subscription.
     */
    fun getSelectedId(): OrganizationId?

    fun getFromCache(): SingleFromCallable<*>

    /**
     * A SingleFlatMap starts its second step only after the first succeeds. An error in either
     * step ends the Single.
     */
    fun getSelected(): SingleFlatMap<*, *>

    fun sync(): SingleFlatMapCompletable<*>

    /**
     * A CompletableFromAction runs its action on each subscription. Calling this without
     * subscribing changes nothing.
     */
    fun setSelected(organization: Organization): CompletableFromAction

    fun changes(): FlowableMap<*, *>

    fun changesSelectedId(): FlowableMap<*, *>

    /**
     * A FlowableDistinctUntilChanged drops an emission equal to the one before it, so consecutive
     * identical values are not re-emitted.
     */
    fun changesSelectedOrganization(): FlowableDistinctUntilChanged<*, *>

    fun update(persistentList: PersistentList<*>): CompletableFromAction

    fun get(organizationId: OrganizationId): Single<Organization>

    fun get(
        organizationId: OrganizationId?,
        page: Int,
        originalName: String
    ): SingleMap<*, *>

    fun updateOrganization(updatedOrganization: Organization): SingleFlatMapCompletable<*>

    /**
     * A CompletableCreate signals completion or error through its emitter, as the implementation
     * decides.
     */
    fun insertOrUpdateFeedMode(
        feedMode: FeedMode, key: String, organizationId: OrganizationId
    ): CompletableCreate

}
