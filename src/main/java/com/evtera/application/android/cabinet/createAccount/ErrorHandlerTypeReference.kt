/*
 * Kodein type token that names ErrorHandler for dependency binding and lookup.
 */
package com.evtera.application.android.cabinet.createAccount

import com.evtera.library.commons.errorHandler.ErrorHandler
import org.kodein.type.TypeReference

internal class ErrorHandlerTypeReference : TypeReference<ErrorHandler>()
