/*
 * Captures AddJournalCommentInteractor as a Kodein TypeReference, so its generic type survives
 * erasure at runtime.
 */
package com.evtera.application.android.cabinet.workspace.journal

import com.evtera.application.cabinet.domain.useCase.AddJournalCommentInteractor

import org.kodein.type.TypeReference

class AddJournalCommentInteractorType : TypeReference<AddJournalCommentInteractor>()
