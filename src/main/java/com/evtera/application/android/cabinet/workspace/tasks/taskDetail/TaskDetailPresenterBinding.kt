/*
 * Builds a TaskDetailPresenter inside a Kodein binding by taking the binding context as the screen
 * and pulling both calendar task interactors and the error handler tagged ALL from the container.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskDetail

import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarTaskChangesInteractor
import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarTaskSyncInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

class TaskDetailPresenterBinding : (NoArgBindingDI<Any>) -> TaskDetailPresenter {
    override fun invoke(di: NoArgBindingDI<Any>): TaskDetailPresenter {
        // The cast throws ClassCastException if this binding is resolved in a context that is not
        // a TaskDetailScreen.
        val screen = di.context as TaskDetailScreen
        val getCalendarTaskSyncInteractor = di.instance<GetCalendarTaskSyncInteractor>()
        val getCalendarTaskChangesInteractor = di.instance<GetCalendarTaskChangesInteractor>()
        // The ALL tag selects a tagged binding, so an untagged ErrorHandler binding alone would
        // not satisfy this lookup.
        val errorHandler = di.instance<ErrorHandler>(tag = ErrorHandlerModule.ErrorHandlerType.ALL)

        return TaskDetailPresenter(
            screen,
            getCalendarTaskSyncInteractor,
            getCalendarTaskChangesInteractor,
            errorHandler
        )
    }
}
