/*
 * Kodein type token that captures ErrorHandler so its full type is available at runtime.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.newClient

import com.evtera.library.commons.errorHandler.ErrorHandler
import org.kodein.type.TypeReference

class AccountingNewClientActivityDependenciesLambda1Lambda0InlinedInstance1 : TypeReference<ErrorHandler>()
