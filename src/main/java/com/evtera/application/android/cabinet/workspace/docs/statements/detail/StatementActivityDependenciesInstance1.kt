/*
 * Captures ErrorHandler as a supertype; the presenter lambda reads it to look up the handler.
 */
package com.evtera.application.android.cabinet.workspace.docs.statements.detail

import com.evtera.library.commons.errorHandler.ErrorHandler
import org.kodein.type.TypeReference

internal class StatementActivityDependenciesInstance1 : TypeReference<ErrorHandler>()
