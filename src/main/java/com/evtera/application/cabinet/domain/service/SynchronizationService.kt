/*
 * Declares the live update streams for an organization. Feed threads, acts, topics and state are
 * also scoped by user id, while agents, contract status, organizations and users are scoped by
 * organization only. feedThreadChanges emits batches as lists, and feedTopicsChanges emits bare
 * Unit ticks, so subscribers must reload topics themselves. connectPusherState stands apart and
 * takes no organization.
 */
package com.evtera.application.cabinet.domain.service

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationUser
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.model.core.feed.FeedHistory
import com.evtera.application.cabinet.domain.model.core.feed.FeedAgent
import com.evtera.application.cabinet.domain.model.core.feed.FeedState
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadState
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadUpdate
import io.reactivex.rxjava3.core.Observable
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId


/**
 * Every stream is cold: subscribing starts its upstream work.
 */
interface SynchronizationService {
    fun feedThreadStateChanges(organizationId: OrganizationId, userId: String): Observable<FeedThreadState>
    /**
     * Each emission is a List, so one event can carry several thread updates.
     */
    fun feedThreadChanges(organizationId: OrganizationId, userId: String): Observable<List<FeedThreadUpdate>>
    fun agentsChanges(organizationId: OrganizationId): Observable<FeedAgent>
    fun organizationContractStatusChanges(organizationId: OrganizationId): Observable<Organization>
    fun organizationsChanges(organizationId: OrganizationId): Observable<Organization>
    fun usersChanges(organizationId: OrganizationId): Observable<OrganizationUser>
    fun feedActsChanges(organizationId: OrganizationId, userId: String): Observable<FeedHistory>
    /**
     * Carries no payload; an emission only says that the topics changed.
     */
    fun feedTopicsChanges(organizationId: OrganizationId, userId: String): Observable<Unit>
    fun feedStateChanges(organizationId: OrganizationId, userId: String): Observable<FeedState>

    /**
     * Each emission tells whether the connection is up.
     */
    fun connectPusherState(): Observable<Boolean>
}
