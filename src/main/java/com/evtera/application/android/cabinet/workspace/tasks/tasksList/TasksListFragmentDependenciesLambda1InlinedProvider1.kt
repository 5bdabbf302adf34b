/*
 * Kodein type token for TasksListPresenter, captured at runtime through the generic supertype.
 */
package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import org.kodein.type.TypeReference

class TasksListFragmentDependenciesLambda1InlinedProvider1 :
    TypeReference<TasksListPresenter>()
