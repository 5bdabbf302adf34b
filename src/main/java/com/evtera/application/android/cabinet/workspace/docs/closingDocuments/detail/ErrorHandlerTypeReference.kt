/*
 * Kodein type token that lets the ErrorHandler dependency be resolved at runtime.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

import com.evtera.library.commons.errorHandler.ErrorHandler

import org.kodein.type.TypeReference

class ErrorHandlerTypeReference : TypeReference<ErrorHandler>()
