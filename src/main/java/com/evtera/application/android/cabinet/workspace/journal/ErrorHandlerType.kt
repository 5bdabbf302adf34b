/*
 * Captures ErrorHandler as a Kodein TypeReference that keeps its type at runtime.
 */
package com.evtera.application.android.cabinet.workspace.journal

import com.evtera.library.commons.errorHandler.ErrorHandler

import org.kodein.type.TypeReference

class ErrorHandlerType : TypeReference<ErrorHandler>()
