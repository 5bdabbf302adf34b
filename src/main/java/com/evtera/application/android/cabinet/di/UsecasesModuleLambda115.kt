/*
 * Creates one of two objects for Kodein bindings, chosen by classId. With 0 it builds a
 * GetClientDetailInteractor from the untagged AccountingDocumentsRepository. With any other value
 * it builds an AccountingClientInfoPresenter for the screen held as the binding's context. Each
 * call resolves its dependencies anew from the argument it receives.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.info.AccountingClientInfoPresenter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.info.AccountingClientInfoScreen
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.ChangesClientDetailInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientDetailInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import org.kodein.di.DirectDI
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.generic

class UsecasesModuleLambda115(
	val classId: Int,
) : Function1<Any?, Any?> {
	// classId selects which of the merged bindings this instance creates
	override fun invoke(value: Any?): Any? = when (classId) {
		0 -> {
			// Branch 0 takes the argument as a DirectDI; any other argument type makes the cast
			// throw ClassCastException.
			val di = value as DirectDI
			val repository = di.directDI.Instance(generic<AccountingDocumentsRepository>(), null)
			GetClientDetailInteractor(repository)
		}
		else -> {
			val di = value as NoArgBindingDI<*>
			// The binding context must be an AccountingClientInfoScreen, or this cast throws.
			val screen = di.context as AccountingClientInfoScreen
			val changesClientDetailInteractor = di.directDI.Instance(generic<ChangesClientDetailInteractor>(), null)
			// The ErrorHandler comes from the binding tagged ALL, not from an untagged one.
			val errorHandler = di.directDI.Instance(generic<ErrorHandler>(), ErrorHandlerModule.ErrorHandlerType.ALL)
			AccountingClientInfoPresenter(screen, changesClientDetailInteractor, errorHandler)
		}
	}
}
