/*
 * Subclass that captures the ErrorHandler type as a Kodein TypeReference token.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.debits

import com.evtera.library.commons.errorHandler.ErrorHandler

import org.kodein.type.TypeReference

private class DocumentsDebitsErrorHandlerTypeRef : TypeReference<ErrorHandler>()
