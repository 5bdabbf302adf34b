/*
 * Kodein type token for ContractDocumentsViewModel that keeps its full type for binding lookups.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import org.kodein.type.TypeReference

class ContractDocumentsViewModelTypeRef : TypeReference<ContractDocumentsViewModel>() {
}
