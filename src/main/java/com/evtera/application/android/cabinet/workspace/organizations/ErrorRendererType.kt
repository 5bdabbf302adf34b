/*
 * Captures the ErrorRenderer type as a Kodein type token by subclassing TypeReference.
 */
package com.evtera.application.android.cabinet.workspace.organizations

import com.evtera.library.commons.errorHandler.ErrorRenderer
import org.kodein.type.TypeReference

class ErrorRendererType : TypeReference<ErrorRenderer>()
