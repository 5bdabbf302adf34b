/*
 * A Kodein type token carrying ErrorHandler as its captured generic type, for typed binding
 * lookup.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail

import com.evtera.library.commons.errorHandler.ErrorHandler

import org.kodein.type.TypeReference

class ErrorHandlerType : TypeReference<ErrorHandler>()
