/*
 * Gives Kodein a TypeReference to GetSelectedProductListInteractor, letting the container resolve
 * that interactor by its full type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetSelectedProductListInteractor
import org.kodein.type.TypeReference

class EditInvoiceActivityDependenciesLambda1Lambda0InlinedInstanceDefault11 : TypeReference<GetSelectedProductListInteractor>()
