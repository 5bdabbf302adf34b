/*
 * Keeps GetCalendarTaskChangesInteractor as a Kodein type token, which is read from this
 * subclass's generic supertype.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskDetail

import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarTaskChangesInteractor

import org.kodein.type.TypeReference

class GetCalendarTaskChangesInteractorTypeRef : TypeReference<GetCalendarTaskChangesInteractor>()
