/*
 * Builds a LogoutInteractor for a Kodein binding, resolving the untagged AccountingRepository from
 * the DirectDI argument; any other argument type makes the cast throw.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.repository.account.AccountRepository
import com.evtera.application.cabinet.domain.useCase.LogoutInteractor
import org.kodein.di.DirectDI
import org.kodein.type.generic

class UsecasesModuleLambda12 : Function1<Any?, Any?> {
	override fun invoke(value: Any?): Any? = 
		run {
			val di = value as DirectDI
			val repository = di.directDI.Instance(generic<AccountRepository>(), null)
			LogoutInteractor(repository)
		}
}
