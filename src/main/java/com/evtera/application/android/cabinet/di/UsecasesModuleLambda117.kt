/*
 * Builds a GetContractListInteractor for a Kodein binding from the untagged
 * AccountingDocumentsRepository in the DirectDI argument; any other argument type makes the cast
 * throw.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetContractListInteractor
import org.kodein.di.DirectDI
import org.kodein.type.generic

class UsecasesModuleLambda117 : Function1<Any?, Any?> {
	override fun invoke(value: Any?): Any? = 
		run {
			val di = value as DirectDI
			val repository = di.directDI.Instance(generic<AccountingDocumentsRepository>(), null)
			GetContractListInteractor(repository)
		}
}
