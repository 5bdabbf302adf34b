/*
 * Subclassing TypeReference keeps ErrorHandler as a runtime type token for Kodein lookups.
 */
package com.evtera.application.android.cabinet.authenticator.restorePassword

import com.evtera.library.commons.errorHandler.ErrorHandler

import org.kodein.type.TypeReference

class ErrorHandlerTypeRef : TypeReference<ErrorHandler>()
