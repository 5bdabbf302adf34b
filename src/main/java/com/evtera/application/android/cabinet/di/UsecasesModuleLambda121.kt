/*
 * Builds a DeleteCalendarTaskReminderInteractor for a Kodein binding from the untagged
 * CalendarTaskRepository found in the DirectDI argument; passing anything else makes the cast
 * throw.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.repository.CalendarTaskRepository
import com.evtera.application.cabinet.domain.useCase.calendar.DeleteCalendarTaskReminderInteractor
import org.kodein.di.DirectDI
import org.kodein.type.generic

class UsecasesModuleLambda121 : Function1<Any?, Any?> {
	override fun invoke(value: Any?): Any? = 
		run {
			val di = value as DirectDI
			val repository = di.directDI.Instance(generic<CalendarTaskRepository>(), null)
			DeleteCalendarTaskReminderInteractor(repository)
		}
}
