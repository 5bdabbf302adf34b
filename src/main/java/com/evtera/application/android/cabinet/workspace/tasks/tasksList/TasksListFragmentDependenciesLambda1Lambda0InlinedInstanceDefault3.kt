/*
 * Kodein type token for GetCalendarTaskListChangesInteractor; as a TypeReference subclass, its
 * generic argument stays readable at runtime.
 */
package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarTaskListChangesInteractor

import org.kodein.type.TypeReference

class TasksListFragmentDependenciesLambda1Lambda0InlinedInstanceDefault3 :
    TypeReference<GetCalendarTaskListChangesInteractor>()
