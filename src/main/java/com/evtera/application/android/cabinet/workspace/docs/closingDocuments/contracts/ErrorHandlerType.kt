/*
 * Kodein type token that keeps the ErrorHandler type for dependency lookups.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.contracts

import com.evtera.library.commons.errorHandler.ErrorHandler
import org.kodein.type.TypeReference

internal class ErrorHandlerType : TypeReference<ErrorHandler>()
