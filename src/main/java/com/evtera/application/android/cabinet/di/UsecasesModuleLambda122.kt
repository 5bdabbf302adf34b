/*
 * Builds a GetCalendarTaskChangesInteractor for a Kodein binding, taking the untagged
 * CalendarTaskRepository from the DirectDI argument; any other argument type makes the cast throw.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.repository.CalendarTaskRepository
import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarTaskChangesInteractor
import org.kodein.di.DirectDI
import org.kodein.type.generic

class UsecasesModuleLambda122 : Function1<Any?, Any?> {
	override fun invoke(value: Any?): Any? = 
		run {
			val di = value as DirectDI
			val repository = di.directDI.Instance(generic<CalendarTaskRepository>(), null)
			GetCalendarTaskChangesInteractor(repository)
		}
}
