/*
 * Kodein type token for ErrorHandler; the subclass keeps the generic argument available at
 * runtime.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import com.evtera.library.commons.errorHandler.ErrorHandler

import org.kodein.type.TypeReference

class ContractActivityErrorHandlerType : TypeReference<ErrorHandler>()
