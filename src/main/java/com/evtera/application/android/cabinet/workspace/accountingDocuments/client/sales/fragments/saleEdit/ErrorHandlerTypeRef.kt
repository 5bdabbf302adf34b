/*
 * Kodein type token used to look up the ErrorHandler binding by its type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.library.commons.errorHandler.ErrorHandler

import org.kodein.type.TypeReference

internal class ErrorHandlerTypeRef : TypeReference<ErrorHandler>()
