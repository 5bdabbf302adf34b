/*
 * Fetches an organization's accounting invoices of one type by handing both Argument fields to the
 * invoices repository. The repository's Single is returned with no mapping, retry or error
 * handling.
 */
package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.accounting.AccountingInvoiceType
import com.evtera.application.cabinet.domain.model.core.accounting.AccountingInvoices
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.InvoicesRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single

/**
 * The repository is the only collaborator, and execute keeps no state between calls.
 */
class GetInvoicesInteractor(
    internal val invoicesRepository: InvoicesRepository,
) : Interactor<GetInvoicesInteractor.Argument, Single<AccountingInvoices>> {

    /**
     * Both fields are non-null.
     */
    data class Argument(
        val organizationId: OrganizationId,
        val type: AccountingInvoiceType,
    )

    /**
     * Named arguments map organizationId to id and type to type.
     */
    override fun execute(argument: Argument) = invoicesRepository.get(
        id = argument.organizationId,
        type = argument.type,
    )
}
