/*
 * Subclassing TypeReference gives Kodein the ErrorRenderer type at runtime.
 */
package com.evtera.application.android.cabinet.createAccount

import com.evtera.library.commons.errorHandler.ErrorRenderer
import org.kodein.type.TypeReference

class ErrorRendererTypeToken : TypeReference<ErrorRenderer>() {

}
