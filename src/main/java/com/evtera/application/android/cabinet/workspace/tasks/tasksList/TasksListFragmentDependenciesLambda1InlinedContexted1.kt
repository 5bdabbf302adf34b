/*
 * Kodein type token for TasksListScreen, read from this subclass's generic supertype.
 */
package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import org.kodein.type.TypeReference

class TasksListFragmentDependenciesLambda1InlinedContexted1 :
    TypeReference<TasksListScreen>()
