/*
 * Kodein type token for GetClientDetailInteractor, captured by subclassing TypeReference;
 * abstract, so it is never instantiated.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientDetailInteractor

import org.kodein.type.TypeReference

private abstract class GetClientDetailInteractorType : TypeReference<GetClientDetailInteractor>()
