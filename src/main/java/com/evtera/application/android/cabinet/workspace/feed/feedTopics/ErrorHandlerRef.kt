/*
 * Captures the ErrorHandler type at runtime for Kodein by subclassing TypeReference.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedTopics

import com.evtera.library.commons.errorHandler.ErrorHandler

import org.kodein.type.TypeReference

class ErrorHandlerRef : TypeReference<ErrorHandler>()
