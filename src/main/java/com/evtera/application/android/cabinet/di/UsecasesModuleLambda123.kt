/*
 * Builds an OrganizationChangesInteractor for a Kodein binding, resolving the untagged
 * OrganizationRepository from the DirectDI argument; any other argument type makes the cast throw.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.useCase.OrganizationChangesInteractor
import org.kodein.di.DirectDI
import org.kodein.type.generic

class UsecasesModuleLambda123 : Function1<Any?, Any?> {
	override fun invoke(value: Any?): Any? = 
		run {
			val di = value as DirectDI
			val repository = di.directDI.Instance(generic<OrganizationRepository>(), null)
			OrganizationChangesInteractor(repository)
		}
}
