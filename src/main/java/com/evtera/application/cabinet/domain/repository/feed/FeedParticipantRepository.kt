package com.evtera.application.cabinet.domain.repository.feed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import com.evtera.application.cabinet.domain.model.core.feed.participant.Participant
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.core.Flowable

import kotlinx.collections.immutable.ImmutableList

interface FeedParticipantRepository {
    fun tagsSync(organizationId: OrganizationId): Completable

    /**
     * The only typed stream here: an ImmutableList of Participant per organization.
     */
    fun tagsChanges(organizationId: OrganizationId): Flowable<ImmutableList<Participant>>

    fun get(organizationId: OrganizationId): Single<ImmutableList<Participant>>

    /**
     * metaKeys is a Set, so repeated keys are passed once.
     */
    fun getTagsByKeys(
        organizationId: OrganizationId,
        keys: Set<String>,
    ): Single<ImmutableList<Participant>>
}
