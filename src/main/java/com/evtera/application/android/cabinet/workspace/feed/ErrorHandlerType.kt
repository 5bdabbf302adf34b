/*
 * Subclassing Kodein's TypeReference captures ErrorHandler as a runtime type token.
 */
package com.evtera.application.android.cabinet.workspace.feed

import com.evtera.library.commons.errorHandler.ErrorHandler
import org.kodein.type.TypeReference

class ErrorHandlerType: TypeReference<ErrorHandler>()
