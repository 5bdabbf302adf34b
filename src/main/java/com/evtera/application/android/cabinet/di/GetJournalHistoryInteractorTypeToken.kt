/*
 * Captures GetJournalHistoryInteractor as a Kodein TypeReference whose superType reports that
 * exact type.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.useCase.GetJournalHistoryInteractor
import org.kodein.type.TypeReference

class GetJournalHistoryInteractorTypeToken : TypeReference<GetJournalHistoryInteractor>()
