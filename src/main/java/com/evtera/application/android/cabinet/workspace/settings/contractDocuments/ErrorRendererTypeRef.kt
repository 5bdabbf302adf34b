/*
 * Kodein type token for ErrorRenderer that keeps its type available for binding and lookup.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import com.evtera.library.commons.errorHandler.ErrorRenderer
import org.kodein.type.TypeReference

class ErrorRendererTypeRef : TypeReference<ErrorRenderer>() {
}
