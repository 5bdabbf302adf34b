package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.feed.participant.Participant
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.feed.FeedParticipantRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single
import kotlinx.collections.immutable.ImmutableList

class GetChatParticipantsInteractor(
    internal val feedParticipantRepository: FeedParticipantRepository
) :
    Interactor<OrganizationId, Single<ImmutableList<Participant>>> {

    /**
     * The OrganizationId is passed straight through as organizationId. The ImmutableList result
     * cannot be changed by callers. No scheduler is applied here.
     */
    override fun execute(argument: OrganizationId): Single<ImmutableList<Participant>> =
        feedParticipantRepository.get(
            organizationId = argument
        )
}
