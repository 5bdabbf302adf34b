/*
 * Creates a GetFeedAttachmentsInteractor by resolving the FeedAttachmentsRepository bound in the
 * given Kodein DirectDI. Input of any other type fails the cast.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.repository.feed.FeedAttachmentsRepository
import com.evtera.application.cabinet.domain.useCase.feed.GetFeedAttachmentsInteractor
import org.kodein.di.DirectDI
import org.kodein.di.instance

class UsecasesModuleExternalSyntheticLambda20 : Function1<Any, Any> {
    override fun invoke(input: Any): Any =
        GetFeedAttachmentsInteractor((input as DirectDI).instance<FeedAttachmentsRepository>())
}
