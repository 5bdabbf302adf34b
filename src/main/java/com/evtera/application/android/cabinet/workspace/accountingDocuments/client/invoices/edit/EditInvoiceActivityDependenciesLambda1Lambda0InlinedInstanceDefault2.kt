/*
 * Gives Kodein a TypeReference to ChangesClientDetailInteractor, letting the container resolve
 * that interactor by type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.ChangesClientDetailInteractor
import org.kodein.type.TypeReference

class EditInvoiceActivityDependenciesLambda1Lambda0InlinedInstanceDefault2 : TypeReference<ChangesClientDetailInteractor>()
