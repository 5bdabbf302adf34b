/*
 * Captures the ErrorHandler type as a Kodein type token by subclassing TypeReference.
 */
package com.evtera.application.android.cabinet.workspace.organizations

import com.evtera.library.commons.errorHandler.ErrorHandler
import org.kodein.type.TypeReference

class ErrorHandlerType : TypeReference<ErrorHandler>()
