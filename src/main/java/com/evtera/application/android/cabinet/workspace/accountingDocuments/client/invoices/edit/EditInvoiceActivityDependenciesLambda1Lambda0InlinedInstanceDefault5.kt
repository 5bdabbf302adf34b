/*
 * Gives Kodein a TypeReference to UpdateInvoiceInteractor, letting the container resolve that
 * interactor by type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.UpdateInvoiceInteractor
import org.kodein.type.TypeReference

class EditInvoiceActivityDependenciesLambda1Lambda0InlinedInstanceDefault5 : TypeReference<UpdateInvoiceInteractor>()
