/*
 * Captures the ErrorHandler type for Kodein so lookups keep its exact type.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.library.commons.errorHandler.ErrorHandler

import org.kodein.type.TypeReference

class ErrorHandlerTypeRef : TypeReference<ErrorHandler>()
