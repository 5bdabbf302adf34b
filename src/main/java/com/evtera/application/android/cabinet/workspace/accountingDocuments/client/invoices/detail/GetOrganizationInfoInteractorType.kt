/*
 * A Kodein type token carrying GetOrganizationInfoInteractor as its captured generic type, for
 * typed binding and retrieval by type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetOrganizationInfoInteractor

import org.kodein.type.TypeReference

class GetOrganizationInfoInteractorType : TypeReference<GetOrganizationInfoInteractor>()
