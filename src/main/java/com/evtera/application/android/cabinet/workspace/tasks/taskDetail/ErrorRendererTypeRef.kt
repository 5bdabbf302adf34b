/*
 * Subclasses Kodein's TypeReference so that ErrorRenderer's type survives as a runtime token.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskDetail

import com.evtera.library.commons.errorHandler.ErrorRenderer

import org.kodein.type.TypeReference

class ErrorRendererTypeRef : TypeReference<ErrorRenderer>()
