/*
 * Kodein type token for ErrorHandler, kept through this subclass's generic supertype.
 */
package com.evtera.application.android.cabinet.workspace.outsourcer.outsorcerDetail

import com.evtera.library.commons.errorHandler.ErrorHandler

import org.kodein.type.TypeReference

class ErrorHandlerTypeRef:
    TypeReference<ErrorHandler>()
