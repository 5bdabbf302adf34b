/*
 * Kodein TypeReference that captures the ErrorHandler type for dependency lookups by type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.info

import com.evtera.library.commons.errorHandler.ErrorHandler
import org.kodein.type.TypeReference

class ErrorHandlerTypeReference : TypeReference<ErrorHandler>()
