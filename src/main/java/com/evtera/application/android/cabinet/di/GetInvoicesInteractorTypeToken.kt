/*
 * Captures GetInvoicesInteractor as a Kodein TypeReference whose superType reports that type.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.useCase.GetInvoicesInteractor
import org.kodein.type.TypeReference

class GetInvoicesInteractorTypeToken : TypeReference<GetInvoicesInteractor>()
