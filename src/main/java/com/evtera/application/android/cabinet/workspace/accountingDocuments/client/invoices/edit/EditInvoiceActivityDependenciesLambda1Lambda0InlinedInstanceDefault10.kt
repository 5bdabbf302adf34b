/*
 * Gives Kodein a TypeReference to ReplaceSelectedProductListInteractor, letting the container
 * resolve that interactor by its full type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.ReplaceSelectedProductListInteractor
import org.kodein.type.TypeReference

class EditInvoiceActivityDependenciesLambda1Lambda0InlinedInstanceDefault10 : TypeReference<ReplaceSelectedProductListInteractor>()
