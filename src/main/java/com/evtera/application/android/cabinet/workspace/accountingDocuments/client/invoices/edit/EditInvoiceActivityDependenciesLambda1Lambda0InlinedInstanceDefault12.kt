/*
 * Gives Kodein a TypeReference to GetSaleInteractor, letting the container resolve that interactor
 * by its type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetSaleInteractor
import org.kodein.type.TypeReference

class EditInvoiceActivityDependenciesLambda1Lambda0InlinedInstanceDefault12 : TypeReference<GetSaleInteractor>()
