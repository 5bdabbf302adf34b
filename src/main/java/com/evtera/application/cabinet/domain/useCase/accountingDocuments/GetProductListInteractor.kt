/*
 * Requests a list of accounting-documents products. Each Argument field is copied into
 * AccountingDocumentsRepository.getProductList, and the Single that call produces is returned
 * untouched.
 */
package com.evtera.application.cabinet.domain.useCase.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsProduct
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsProductId
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single

class GetProductListInteractor(
    private val accountingDocumentsRepository: AccountingDocumentsRepository,
) : Interactor<GetProductListInteractor.Argument, Single<List<AccountingDocumentsProduct>>> {

    /**
     * The parameter is the lower-case findstr, unlike findStr in the invoice query. The named
     * arguments must match the repository's parameter names exactly, so renaming either side
     * breaks this call.
     */
    override fun execute(argument: Argument): Single<List<AccountingDocumentsProduct>> {
        return accountingDocumentsRepository.getProductList(
            amount = argument.amount,
            findstr = argument.findstr,
            groupId = argument.groupId,
            lastId = argument.lastId,
            isService = argument.isService,
            typeId = argument.typeId
        )
    }

    /**
     * Every field defaults to null, so Argument() is valid and forwards six nulls. groupId and
     * lastId share the AccountingDocumentsProductId type, so swapping them still compiles.
     */
    data class Argument(
        val amount: Int? = null,
        val findstr: String? = null,
        val groupId: AccountingDocumentsProductId? = null,
        val lastId: AccountingDocumentsProductId? = null,
        val isService: Boolean? = null,
        val typeId: String? = null
    )
}
