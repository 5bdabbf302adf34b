/*
 * Kodein type token subclass that carries the ErrorHandler type into runtime type lookups.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleDetail

import com.evtera.library.commons.errorHandler.ErrorHandler

import org.kodein.type.TypeReference

class ErrorHandlerTypeReference : TypeReference<ErrorHandler>()
