/*
 * Captures the ErrorHandler type at runtime through a Kodein TypeReference subclass.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import com.evtera.library.commons.errorHandler.ErrorHandler
import org.kodein.type.TypeReference

class ErrorHandlerReference : TypeReference<ErrorHandler>()
