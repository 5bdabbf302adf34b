/*
 * Keeps feed agents for an organization in step between the remote feed and organization APIs and
 * the local Room table behind FeedAgentDao. Reads in getOrUpdate start from the local table and go
 * to the server only when requested ids are missing. sync and addAgent write server results into
 * the same table. changes streams that table, so every write made here reaches its subscribers.
 * Rows are found by the organization id's value, which changes passes as feedId. getAgentsRights
 * reads only from the server and stores nothing.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToDomain
import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToRoom
import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.FeedApi
import com.evtera.application.android.cabinet.persistence.api.OrganizationApi
import com.evtera.application.android.cabinet.persistence.api.request.NewAgentRequest
import com.evtera.application.android.cabinet.persistence.room.dao.FeedAgentDao
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAgent as FeedAgentRoom
import com.evtera.application.cabinet.domain.model.core.NewAgent
import com.evtera.application.cabinet.domain.model.core.feed.FeedAgent
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.organization.agentsRights.AgentsRightType
import com.evtera.application.cabinet.domain.model.core.organization.agentsRights.AgentsRights
import com.evtera.application.cabinet.domain.model.core.organization.agentsRights.AgentsRightsTypedList
import com.evtera.application.cabinet.domain.repository.feed.FeedAgentRepository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class AndroidFeedAgentRepository(
    private val feedApi: FeedApi,
    private val feedAgentDao: FeedAgentDao,
    private val server: CabinetContracts.Server,
    private val organizationApi: OrganizationApi,
) : FeedAgentRepository {

    override fun getOrUpdate(
        organizationId: OrganizationId,
        agentIds: Set<String>,
    ): Single<List<FeedAgent>> {
        // The cache is enough only when every requested id is among the cached ids. For example,
        // cached {a, b} and requested {a, c} leads to a server reload, while requested {a} returns
        // the cache. An empty agentIds set always passes, so the cache is returned even when it
        // holds no rows.
        return feedAgentDao
            .getAll(organizationId.value)
            .flatMap { agents ->
                if (agents.map(FeedAgentRoom::id).toSet().containsAll(agentIds)) {
                    Single.just(agents.map { it.mapToDomain() })
                } else {
                    // Missing agents: reload from the server, falling back to the cached ones on error
                    feedApi
                        .getAgentList(organizationId = organizationId.value)
                        .map { apiAgents ->
                            apiAgents.map { apiAgent ->
                                apiAgent.mapToDomain(
                                    server = server,
                                    organizationId = organizationId,
                                )
                            }
                        }
                        .onErrorReturn {
                            // When the request fails, the cached agents stand in for the server
                            // list. They then pass through the write step below, so the same rows
                            // are written back.
                            agents.map { it.mapToDomain() }
                        }
                        .flatMap { list ->
                            feedAgentDao.insertOrUpdate(list.map(FeedAgent::mapToRoom))
                            Single.just(list)
                        }
                }
            }
    }

    /**
     * Unlike getOrUpdate, this reloads without checking the cache. If the request fails, the error
     * reaches the subscriber and nothing is written.
     */
    override fun sync(organizationId: OrganizationId): Single<Unit> = feedApi
        .getAgentList(organizationId = organizationId.value)
        .map { agents ->
            agents.map { apiAgent ->
                apiAgent.mapToDomain(
                    server = server,
                    organizationId = organizationId,
                )
            }
        }
        .map {
            // The Unit returned by the DAO write becomes the value the Single emits.
            feedAgentDao.insertOrUpdate(it.map(FeedAgent::mapToRoom))
        }

    /**
     * fromAction defers the write until subscription. No scheduler is set here, so the write runs
     * on whatever thread subscribes.
     */
    override fun updateAgent(agent: FeedAgent): Completable = Completable
        .fromAction {
            feedAgentDao.insertOrUpdate(
                listOf(
                    agent.mapToRoom(),
                )
            )
        }

    /**
     * The DAO keys rows by feedId, which is the organization id's value. Each emitted list of rows
     * is mapped to domain agents.
     */
    override fun changes(organizationId: OrganizationId): Flowable<List<FeedAgent>> = feedAgentDao.changes(
        feedId = organizationId.value,
    )
        .subscribeOn(Schedulers.io())
        .map { agents ->
            agents.map(FeedAgentRoom::mapToDomain)
        }

    /**
     * Makes one request per organization, and the agent argument is not sent with it. The agent is
     * used only when mapping each server entry. The result always holds five lists in this order:
     * authority, accounting main, accounting extra, HRM and UNF. An empty server list gives an
     * empty typed list, not a missing one.
     */
    override fun getAgentsRights(
        agent: FeedAgent,
        organizationId: OrganizationId,
    ): Single<AgentsRights> {
        return organizationApi.getAgentsRights(organizationId.value)
            .map { agentsRights ->
                AgentsRights(
                    rightsList = listOf(
                        AgentsRightsTypedList(
                            rights = ArrayList(agentsRights.authority.map {
                                it.mapToDomain(agent)
                            }),
                            type = AgentsRightType.AUTHORITY,
                        ),
                        AgentsRightsTypedList(
                            rights = ArrayList(agentsRights.accounting.main.map {
                                it.mapToDomain(agent)
                            }),
                            type = AgentsRightType.ACCOUNTING_MAIN,
                        ),
                        AgentsRightsTypedList(
                            rights = ArrayList(agentsRights.accounting.extra.map {
                                it.mapToDomain(agent)
                            }),
                            type = AgentsRightType.ACCOUNTING_EXTRA,
                        ),
                        AgentsRightsTypedList(
                            rights = ArrayList(agentsRights.hrm.map {
                                it.mapToDomain(agent)
                            }),
                            type = AgentsRightType.HRM,
                        ),
                        AgentsRightsTypedList(
                            rights = ArrayList(agentsRights.unf.map {
                                it.mapToDomain(agent)
                            }),
                            type = AgentsRightType.UNF,
                        ),
                    ),
                )
            }
    }

    override fun addAgent(
        agent: NewAgent,
        organizationId: OrganizationId,
    ): Completable {
        // The five NewAgent fields are copied one to one into the request. The agent returned by
        // the server is mapped with this server and organization before it is stored.
        return organizationApi
            .addAgent(
                organizationId = organizationId.value,
                agent = NewAgentRequest(
                    name = agent.name,
                    phone = agent.phone,
                    email = agent.email,
                    position = agent.position,
                    comment = agent.comment,
                ),
            )
            .map { apiAgent ->
                apiAgent.mapToDomain(
                    server = server,
                    organizationId = organizationId,
                )
            }
            .flatMapCompletable {
                // This uses insertNonStrict, not the insertOrUpdate used elsewhere in this class.
                feedAgentDao
                    .insertNonStrict(
                        listOf(
                            it.mapToRoom(),
                        )
                    )
                // Completion is signalled right after the insert call returns. An exception thrown
                // by that call fails the Completable.
                Completable.complete()
            }
    }
}
