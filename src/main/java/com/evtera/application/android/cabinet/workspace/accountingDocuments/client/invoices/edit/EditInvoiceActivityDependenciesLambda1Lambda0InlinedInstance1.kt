/*
 * Gives Kodein a TypeReference to ErrorHandler so the container can resolve it by type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import com.evtera.library.commons.errorHandler.ErrorHandler
import org.kodein.type.TypeReference

class EditInvoiceActivityDependenciesLambda1Lambda0InlinedInstance1 : TypeReference<ErrorHandler>()
