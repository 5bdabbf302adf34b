/*
 * Gives Kodein a TypeReference to GetOrganizationInfoInteractor, letting the container resolve
 * that interactor by type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetOrganizationInfoInteractor
import org.kodein.type.TypeReference

class EditInvoiceActivityDependenciesLambda1Lambda0InlinedInstanceDefault6 : TypeReference<GetOrganizationInfoInteractor>()
