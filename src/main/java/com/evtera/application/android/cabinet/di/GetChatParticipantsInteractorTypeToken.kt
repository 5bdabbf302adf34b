/*
 * Captures GetChatParticipantsInteractor as a Kodein TypeReference whose superType reports that
 * exact type.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.useCase.GetChatParticipantsInteractor
import org.kodein.type.TypeReference

class GetChatParticipantsInteractorTypeToken : TypeReference<GetChatParticipantsInteractor>()
