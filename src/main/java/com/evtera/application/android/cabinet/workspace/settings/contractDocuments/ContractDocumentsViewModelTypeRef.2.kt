package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import org.kodein.type.TypeReference

/**
 * Captures the full generic type for Kodein lookups of ContractDocumentsViewModel.
 */
class ContractDocumentsViewModelTypeRef : TypeReference<ContractDocumentsViewModel>()
