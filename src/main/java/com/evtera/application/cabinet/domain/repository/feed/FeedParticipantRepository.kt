package com.evtera.application.cabinet.domain.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.participant.Participant
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleMap

import kotlinx.collections.immutable.ImmutableList

interface FeedParticipantRepository {
    fun tagsSync(organizationId: OrganizationId): SingleFlatMapCompletable<*>

    /**
     * The only typed stream here: an ImmutableList of Participant per organization.
     */
    fun tagsChanges(organizationId: OrganizationId): Flowable<ImmutableList<Participant>>

    fun get(organizationId: OrganizationId): SingleMap<*, *>

    /**
     * metaKeys is a Set, so repeated keys are passed once.
     */
    fun getTagsByKeys(organizationId: OrganizationId, metaKeys: Set<String>): SingleFlatMap<*, *>
}
