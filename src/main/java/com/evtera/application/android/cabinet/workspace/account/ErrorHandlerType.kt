/*
 * Kodein type token that captures the ErrorHandler type for container bindings and lookups.
 */
package com.evtera.application.android.cabinet.workspace.account

import com.evtera.library.commons.errorHandler.ErrorHandler

import org.kodein.type.TypeReference

class ErrorHandlerType : TypeReference<ErrorHandler>()
