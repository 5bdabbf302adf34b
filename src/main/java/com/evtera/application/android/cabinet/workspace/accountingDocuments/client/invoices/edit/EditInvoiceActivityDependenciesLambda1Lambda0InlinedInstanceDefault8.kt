/*
 * Gives Kodein a TypeReference to GetClientDetailInteractor, letting the container resolve that
 * interactor by type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientDetailInteractor
import org.kodein.type.TypeReference

class EditInvoiceActivityDependenciesLambda1Lambda0InlinedInstanceDefault8 : TypeReference<GetClientDetailInteractor>()
