/*
 * Captures GetAccountInteractor as a Kodein TypeReference subclass, so its type survives erasure
 * for lookup.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor

import org.kodein.type.TypeReference

class GetAccountInteractorTypeReference : TypeReference<GetAccountInteractor>()
