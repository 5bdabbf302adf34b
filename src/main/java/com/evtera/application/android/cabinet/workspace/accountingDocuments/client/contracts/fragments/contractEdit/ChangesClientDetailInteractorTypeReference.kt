/*
 * Gives ChangesClientDetailInteractor a Kodein type token, because a subclass keeps its generic
 * argument available at runtime.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.ChangesClientDetailInteractor

import org.kodein.type.TypeReference

class ChangesClientDetailInteractorTypeReference : TypeReference<ChangesClientDetailInteractor>()
