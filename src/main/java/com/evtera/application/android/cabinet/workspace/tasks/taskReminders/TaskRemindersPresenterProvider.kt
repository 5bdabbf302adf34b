/*
 * Kodein provider function that builds a TaskRemindersPresenter for one screen. It takes the
 * screen from the binding context, looks up each interactor and the error handler from the
 * container, and passes them all to the presenter's constructor in its positional order. Every
 * call builds a new presenter, and because the binding uses provider, every ScreenObserver lookup
 * for a screen runs it again.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskReminders

import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.calendar.CreateCalendarTaskReminderInteractor
import com.evtera.application.cabinet.domain.useCase.calendar.DeleteCalendarTaskReminderInteractor
import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarChannelListInteractor
import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarTaskChangesInteractor
import com.evtera.application.cabinet.domain.useCase.calendar.UpdateCalendarTaskReminderInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

class TaskRemindersPresenterProvider :
    (NoArgBindingDI<TaskRemindersScreen>) -> TaskRemindersPresenter {

    override fun invoke(binder: NoArgBindingDI<TaskRemindersScreen>): TaskRemindersPresenter {
        // The screen that asked for the ScreenObserver binding; it is passed on as the presenter's
        // screen.
        val screen = binder.context
        // Each instance lookup resolves at this point. A binding that is missing from the
        // container makes Kodein throw here, before the presenter exists.
        val getCalendarChannelListInteractor = binder.instance<GetCalendarChannelListInteractor>()
        val updateCalendarTaskReminderInteractor =
            binder.instance<UpdateCalendarTaskReminderInteractor>()
        val createCalendarTaskReminderInteractor =
            binder.instance<CreateCalendarTaskReminderInteractor>()
        val deleteCalendarTaskReminderInteractor =
            binder.instance<DeleteCalendarTaskReminderInteractor>()
        val getAccountInteractor = binder.instance<GetAccountInteractor>()
        val getCalendarTaskChangesInteractor = binder.instance<GetCalendarTaskChangesInteractor>()
        // The ErrorHandler lookup carries the ALL tag, so it matches only the ErrorHandler
        // registered under that tag and not an untagged one.
        val errorHandler =
            binder.instance<ErrorHandler>(tag = ErrorHandlerModule.ErrorHandlerType.ALL)

        // The arguments are positional, so their order must follow the constructor. The screen
        // comes first and the error handler last.
        return TaskRemindersPresenter(
            screen,
            getCalendarChannelListInteractor,
            updateCalendarTaskReminderInteractor,
            createCalendarTaskReminderInteractor,
            deleteCalendarTaskReminderInteractor,
            getAccountInteractor,
            getCalendarTaskChangesInteractor,
            errorHandler
        )
    }

}
