/*
 * Registers a DI module that binds ScreenObserver to a provider. For a TasksListScreen context,
 * that provider builds a TasksListPresenter through TasksListPresenterProvider.
 */
package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindings.Provider
import org.kodein.type.generic

class TasksListDependencies: (DI.MainBuilder) -> Unit {
    override fun invoke(builder: DI.MainBuilder) {
        builder.run {
            bind<ScreenObserver>() with Provider<TasksListScreen, TasksListPresenter>(generic<TasksListScreen>(), generic<TasksListPresenter>(), TasksListPresenterProvider())
        }
    }
}
