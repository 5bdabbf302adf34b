/*
 * Builds a GetChatParticipantsInteractor, supplying a FeedParticipantRepository resolved from the
 * DirectDI that invoke receives.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.feed.FeedParticipantRepository
import com.evtera.application.cabinet.domain.useCase.GetChatParticipantsInteractor
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class UsecasesModuleExternalSyntheticLambda19 : Function1<DirectDI, Any> {
    @Suppress("UNCHECKED_CAST")
    public override operator fun invoke(aware: DirectDI): Any {
        // The repository is requested with a null tag, so only the untagged
        // FeedParticipantRepository binding satisfies it, and every call constructs a new
        // interactor.
        return GetChatParticipantsInteractor(
            aware.directDI.Instance(
                generic<FeedParticipantRepository>(),
                null
            )
        )
    }
}
