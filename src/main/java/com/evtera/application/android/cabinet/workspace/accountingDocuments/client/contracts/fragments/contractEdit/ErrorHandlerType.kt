/*
 * Kodein type token for ErrorHandler, captured by subclassing TypeReference; abstract, so never
 * instantiated.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit

import com.evtera.library.commons.errorHandler.ErrorHandler

import org.kodein.type.TypeReference

private abstract class ErrorHandlerType : TypeReference<ErrorHandler>()
