/*
 * Runtime Kodein type token for ErrorHandler; subclassing keeps the type argument past erasure.
 */
package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import com.evtera.library.commons.errorHandler.ErrorHandler

import org.kodein.type.TypeReference

class TasksListFragmentDependenciesLambda1Lambda0InlinedInstance1 :
    TypeReference<ErrorHandler>()
