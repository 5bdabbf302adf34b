/*
 * Gives Kodein a type token for DocumentsContractsViewModel that keeps its generic type.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.contracts

import org.kodein.type.TypeReference

internal class DocumentsContractsViewModelTypeRef : TypeReference<DocumentsContractsViewModel>()
