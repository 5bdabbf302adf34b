/*
 * Captures GetJournalServiceInteractor as a Kodein TypeReference whose superType reports that
 * exact type.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.useCase.GetJournalServiceInteractor
import org.kodein.type.TypeReference

class GetJournalServiceInteractorTypeToken : TypeReference<GetJournalServiceInteractor>()
