package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.organization.documents.Document
import com.evtera.application.cabinet.domain.repository.DocumentRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single
import kotlinx.collections.immutable.ImmutableList

class GetContractDocumentsInteractor(internal val documentRepository: DocumentRepository) :
    Interactor<OrganizationId, Single<ImmutableList<Document>>> {

    /**
     * One-shot fetch of the given organization's documents as an ImmutableList. The argument is
     * passed through unchanged, and no scheduler is applied here.
     */
    override fun execute(argument: OrganizationId): Single<ImmutableList<Document>> =
        documentRepository.get(
            id = argument
        )
}
