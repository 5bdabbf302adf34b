/*
 * A Kodein TypeReference subclass that captures the full ErrorHandler type at runtime.
 */
package com.evtera.application.android.cabinet.workspace.docs

import com.evtera.library.commons.errorHandler.ErrorHandler

import org.kodein.type.TypeReference

internal class ErrorHandlerTypeRef : TypeReference<ErrorHandler>()
