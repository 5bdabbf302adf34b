/*
 * Keeps the full generic type of DocumentsDebitsViewModel available for Kodein type lookups.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.debits

import org.kodein.type.TypeReference

class DebitsViewModelTypeReference: TypeReference<DocumentsDebitsViewModel>()
