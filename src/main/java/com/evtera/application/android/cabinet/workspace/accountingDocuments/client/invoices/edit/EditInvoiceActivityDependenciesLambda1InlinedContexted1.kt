/*
 * Gives Kodein a TypeReference to EditInvoiceScreen for resolving it by type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import org.kodein.type.TypeReference

class EditInvoiceActivityDependenciesLambda1InlinedContexted1 : TypeReference<EditInvoiceScreen>()
