/*
 * Builds a GetCalendarTaskSyncInteractor for a Kodein binding, resolving the untagged
 * CalendarTaskRepository from the DirectDI argument; any other argument type makes the cast throw.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.repository.CalendarTaskRepository
import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarTaskSyncInteractor
import org.kodein.di.DirectDI
import org.kodein.type.generic

class UsecasesModuleLambda120 : Function1<Any?, Any?> {
	override fun invoke(value: Any?): Any? = 
		run {
			val di = value as DirectDI
			val repository = di.directDI.Instance(generic<CalendarTaskRepository>(), null)
			GetCalendarTaskSyncInteractor(repository)
		}
}
