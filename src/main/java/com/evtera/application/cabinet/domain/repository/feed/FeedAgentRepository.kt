package com.evtera.application.cabinet.domain.repository.feed

import com.evtera.application.cabinet.domain.model.core.NewAgent
import com.evtera.application.cabinet.domain.model.core.feed.FeedAgent
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.flowable.FlowableMap
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleMap

/**
 * Agents per organization; updateAgent is the only method that takes no OrganizationId.
 */
interface FeedAgentRepository {
    /**
     * agentUuids is a Set, so duplicate ids are collapsed before the call.
     */
    fun getOrUpdate(organizationId: OrganizationId, agentUuids: Set<*>): SingleFlatMap<*, *>
    fun getAgentsRights(feedAgent: FeedAgent, organizationId: OrganizationId): SingleMap<*, *>
    fun sync(organizationId: OrganizationId): SingleMap<*, *>
    fun changes(organizationId: OrganizationId): FlowableMap<*, *>
    /**
     * The only write here returning CompletableFromAction rather than a Single-based completable.
     */
    fun updateAgent(feedAgent: FeedAgent): CompletableFromAction
    fun addAgent(newAgent: NewAgent, organizationId: OrganizationId): SingleFlatMapCompletable<*>
}
