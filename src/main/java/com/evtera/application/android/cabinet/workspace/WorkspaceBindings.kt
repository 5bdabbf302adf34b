/*
 * One function class serves two Kodein roles, chosen by classId. 0 builds the workspace presenter
 * inside a provider binding, and any other value registers the activity error action on a builder.
 * The argument must match the classId, since the unchecked casts throw otherwise.
 */
package com.evtera.application.android.cabinet.workspace

import com.evtera.application.android.cabinet.core.errorHandler.ActivityErrorAction
import com.evtera.application.android.cabinet.core.errorHandler.ErrorAction
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import org.kodein.di.provider

class WorkspaceBindings(private val classId: Int) : (Any) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any): Any = when (classId) {
        // provider of the workspace presenter
        0 -> with(arg as NoArgBindingDI<WorkspaceActivity>) {
            // screen is the WorkspaceActivity that the contexted binding was resolved for. Each
            // other dependency is looked up by its parameter type, and the error handler by the
            // ALL tag.
            WorkspacePresenter(
                    screen = context,
                    switchOrganizationInteractor = instance(),
                    organizationRepository = instance(),
                    organizationUserRepository = instance(),
                    feedAgentRepository = instance(),
                    countUnreadChatInteractor = instance(),
                    getSelectedOrganizationInteractor = instance(),
                    getChangesSelectedOrganizationInteractor = instance(),
                    synchronizationService = instance(),
                    getAccountInteractor = instance(),
                    getOrganizationsInteractor = instance(),
                    feedChatRepository = instance(),
                    logoutInteractor = instance(),
                    chatStateRepository = instance(),
                    errorHandler = instance(ErrorHandlerModule.ErrorHandlerType.ALL)
            )
        }
        // error action bound to the activity
        else -> with(arg as DI.Builder) {
            // Each ErrorAction lookup runs WorkspaceFactories(1), which wraps the Activity found
            // in the container.
            bind<ErrorAction>() with provider(
                    WorkspaceFactories(1) as NoArgBindingDI<Any>.() -> ActivityErrorAction
            )
        }
    }

}
