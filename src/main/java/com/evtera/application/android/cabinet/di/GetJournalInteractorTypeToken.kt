/*
 * Captures GetJournalInteractor as a Kodein TypeReference whose superType reports that type.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.useCase.GetJournalInteractor
import org.kodein.type.TypeReference

class GetJournalInteractorTypeToken : TypeReference<GetJournalInteractor>()
