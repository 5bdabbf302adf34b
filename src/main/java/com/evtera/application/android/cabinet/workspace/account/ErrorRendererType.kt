/*
 * Kodein type token that captures the ErrorRenderer type for container bindings and lookups.
 */
package com.evtera.application.android.cabinet.workspace.account

import com.evtera.library.commons.errorHandler.ErrorRenderer

import org.kodein.type.TypeReference

class ErrorRendererType : TypeReference<ErrorRenderer>()
