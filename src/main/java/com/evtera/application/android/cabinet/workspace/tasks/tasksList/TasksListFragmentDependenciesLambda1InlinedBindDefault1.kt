/*
 * Subclassing Kodein's TypeReference keeps ScreenObserver available at runtime as a type token.
 */
package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver

import org.kodein.type.TypeReference

class TasksListFragmentDependenciesLambda1InlinedBindDefault1 :
    TypeReference<ScreenObserver>()
