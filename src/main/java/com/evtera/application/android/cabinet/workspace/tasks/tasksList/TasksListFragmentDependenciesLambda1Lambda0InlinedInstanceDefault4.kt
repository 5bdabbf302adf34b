/*
 * Kodein type token for GetCalendarTaskListSyncInteractor, its type argument preserved at runtime
 * by subclassing TypeReference.
 */
package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarTaskListSyncInteractor

import org.kodein.type.TypeReference

class TasksListFragmentDependenciesLambda1Lambda0InlinedInstanceDefault4 :
    TypeReference<GetCalendarTaskListSyncInteractor>()
