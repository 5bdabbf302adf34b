/*
 * Gives Kodein a TypeReference to GetContractInteractor, letting the container resolve that
 * interactor by type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetContractInteractor
import org.kodein.type.TypeReference

class EditInvoiceActivityDependenciesLambda1Lambda0InlinedInstanceDefault9 : TypeReference<GetContractInteractor>()
