package com.evtera.application.cabinet.domain.repository.feed

import com.evtera.application.cabinet.domain.model.core.organization.agentsRights.AgentsRights
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import com.evtera.application.cabinet.domain.model.core.NewAgent
import com.evtera.application.cabinet.domain.model.core.feed.FeedAgent
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction

/**
 * Agents per organization; updateAgent is the only method that takes no OrganizationId.
 */
interface FeedAgentRepository {
    /**
     * agentUuids is a Set, so duplicate ids are collapsed before the call.
     */
    fun getOrUpdate(
        organizationId: OrganizationId,
        agentIds: Set<String>,
    ): Single<List<FeedAgent>>
    fun getAgentsRights(
        agent: FeedAgent,
        organizationId: OrganizationId,
    ): Single<AgentsRights>
    fun sync(organizationId: OrganizationId): Single<Unit>
    fun changes(organizationId: OrganizationId): Flowable<List<FeedAgent>>
    /**
     * The only write here returning CompletableFromAction rather than a Single-based completable.
     */
    fun updateAgent(agent: FeedAgent): Completable
    fun addAgent(
        agent: NewAgent,
        organizationId: OrganizationId,
    ): Completable
}
