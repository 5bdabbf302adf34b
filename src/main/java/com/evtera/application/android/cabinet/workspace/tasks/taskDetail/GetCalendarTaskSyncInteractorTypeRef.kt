/*
 * Keeps GetCalendarTaskSyncInteractor as a Kodein type token, which is read from this subclass's
 * generic supertype.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskDetail

import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarTaskSyncInteractor

import org.kodein.type.TypeReference

class GetCalendarTaskSyncInteractorTypeRef : TypeReference<GetCalendarTaskSyncInteractor>()
