/*
 * Captures GetJournalCommunicationsInteractor as a Kodein TypeReference, so its superType can
 * serve as a key.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.useCase.GetJournalCommunicationsInteractor
import org.kodein.type.TypeReference

class GetJournalCommunicationsInteractorTypeToken :
    TypeReference<GetJournalCommunicationsInteractor>()
