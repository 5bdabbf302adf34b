/*
 * Builds a TasksListPresenter for the DI binding. It takes the screen from the binding context and
 * fetches the message service, organization repository, both calendar task list interactors and an
 * error handler from the container. These are passed to the constructor in that order.
 */
package com.evtera.application.android.cabinet.workspace.tasks.tasksList

import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarTaskListChangesInteractor
import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarTaskListSyncInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.generic

class TasksListPresenterProvider: (NoArgBindingDI<*>) -> TasksListPresenter {
    override fun invoke(di: NoArgBindingDI<*>): TasksListPresenter {
        // The cast throws ClassCastException if the binding is resolved with a context that is not
        // a TasksListScreen.
        val context: TasksListScreen = di.context as TasksListScreen
        val messageService: MessageService = di.directDI.Instance(generic<MessageService>(), null)
        val organizationRepository: OrganizationRepository = di.directDI.Instance(generic<OrganizationRepository>(), null)
        val getCalendarTaskListChangesInteractor: GetCalendarTaskListChangesInteractor = di.directDI.Instance(generic<GetCalendarTaskListChangesInteractor>(), null)
        val getCalendarTaskListSyncInteractor: GetCalendarTaskListSyncInteractor = di.directDI.Instance(generic<GetCalendarTaskListSyncInteractor>(), null)
        // Only the error handler is looked up with a tag, ErrorHandlerType.ALL; the other lookups
        // pass null.
        val errorHandler: ErrorHandler = di.directDI.Instance(generic<ErrorHandler>(), ErrorHandlerModule.ErrorHandlerType.ALL)
        return TasksListPresenter(context, messageService, organizationRepository, getCalendarTaskListChangesInteractor, getCalendarTaskListSyncInteractor, errorHandler)
    }
}
