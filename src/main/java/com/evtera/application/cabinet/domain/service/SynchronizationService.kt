package com.evtera.application.cabinet.domain.service

import com.evtera.application.cabinet.domain.model.core.feed.FeedState
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadState
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadUpdate
import io.reactivex.rxjava3.core.Observable
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.internal.operators.observable.ObservableSubscribeOn

/**
 * Every stream is typed as its subscribeOn operator, so subscribing starts upstream work on that
 * operator's scheduler.
 */
interface SynchronizationService {
    /**
     * The feed streams are keyed by organization and a separate string id; agents, contract
     * status, organizations and users streams by organization only.
     */
    fun feedThreadStateChanges(organizationId: OrganizationId, userId: String): Observable<FeedThreadState>
    fun feedThreadChanges(organizationId: OrganizationId, userId: String): Observable<List<FeedThreadUpdate>>
    fun agentsChanges(organizationId: OrganizationId): ObservableSubscribeOn<*>
    fun organizationContractStatusChanges(organizationId: OrganizationId): ObservableSubscribeOn<*>
    fun organizationsChanges(organizationId: OrganizationId): ObservableSubscribeOn<*>
    fun usersChanges(organizationId: OrganizationId): ObservableSubscribeOn<*>
    fun feedActsChanges(organizationId: OrganizationId, userId: String): ObservableSubscribeOn<*>
    fun feedTopicsChanges(organizationId: OrganizationId, userId: String): Observable<Unit>
    fun feedStateChanges(organizationId: OrganizationId, userId: String): Observable<FeedState>

    /**
     * Typed as a map operator, so each emission is a transformed upstream value.
     */
    fun connectPusherState(): Observable<Boolean>
}
