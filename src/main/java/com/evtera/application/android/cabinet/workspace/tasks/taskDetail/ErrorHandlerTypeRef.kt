/*
 * Captures ErrorHandler as a runtime type token by subclassing Kodein's TypeReference.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskDetail

import com.evtera.library.commons.errorHandler.ErrorHandler

import org.kodein.type.TypeReference

class ErrorHandlerTypeRef : TypeReference<ErrorHandler>()
