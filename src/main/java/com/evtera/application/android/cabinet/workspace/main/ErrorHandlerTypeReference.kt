/*
 * Kodein TypeReference subclass that captures ErrorHandler as a concrete type token.
 */
package com.evtera.application.android.cabinet.workspace.main

import com.evtera.library.commons.errorHandler.ErrorHandler

import org.kodein.type.TypeReference

internal class ErrorHandlerTypeReference : TypeReference<ErrorHandler>()
