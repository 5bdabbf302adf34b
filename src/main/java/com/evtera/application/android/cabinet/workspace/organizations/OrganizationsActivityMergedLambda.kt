/*
 * Serves two unrelated callers through one Function1 object chosen by classId. Id 0 is invoked
 * with the DI builder and first binds an ErrorRenderer that draws errors through the activity. It
 * then binds a ScreenObserver provider that builds an OrganizationsPresenter for an
 * OrganizationsScreen context, from dependencies resolved out of the container. Any other id hands
 * a set of closing-document client ids to a DocumentsFragment. Both branches return Unit, so the
 * Any result carries no data.
 */
package com.evtera.application.android.cabinet.workspace.organizations

import com.evtera.application.android.cabinet.core.errorHandler.ComposeErrorRenderer
import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.application.android.cabinet.di.ErrorHandlerModule.ErrorHandlerType.ALL
import com.evtera.application.android.cabinet.workspace.docs.DocumentsFragment
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentClientId
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.GetOrganizationsInteractor
import com.evtera.application.cabinet.domain.useCase.GetResponsiblesInteractor
import com.evtera.application.cabinet.domain.useCase.SwitchOrganizationInteractor
import com.evtera.application.cabinet.domain.useCase.SyncOrganizationsInteractor
import com.evtera.application.cabinet.domain.useCase.SyncResponsiblesInteractor
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.evtera.library.commons.errorHandler.ErrorRenderer
import kotlinx.collections.immutable.PersistentSet
import org.kodein.di.DI
import org.kodein.di.bindings.Provider
import org.kodein.di.instance
import org.kodein.type.generic

// Shared lambda: classId 0 registers the screen's DI bindings, any other id opens the document details.
class OrganizationsActivityMergedLambda(private val classId: Int, private val owner: Any) :
    Function1<Any, Any> {
    /**
     * Each branch casts owner and value without checks, so a mismatched classId throws
     * ClassCastException.
     */
    override fun invoke(value: Any): Any {
        when (classId) {
            0 -> {
                // Runs inside the DI builder block, so value must be a DI.MainBuilder.
                val builder = value as DI.MainBuilder
                val activity: OrganizationsActivity = owner as OrganizationsActivity
                // The Provider, typed with builder.contextType, builds a new ComposeErrorRenderer
                // on every retrieval and passes the activity for both of its arguments. Setting
                // overrides to true marks this binding as one that replaces an existing
                // ErrorRenderer binding.
                builder.Bind(
                    tag = null,
                    overrides = true,
                    binding = Provider(
                        builder.contextType,
                        generic<ErrorRenderer>()
                    ) { ComposeErrorRenderer(activity, activity) }
                )
                // ScreenObserver is bound in two steps: Bind returns a binder for the type, and
                // the with call below supplies the actual binding. An overrides value of null
                // leaves overriding to the container's default.
                val source = builder.Bind(
                    type = generic<ScreenObserver>(),
                    tag = null,
                    overrides = null
                )
                // The provider's context type is OrganizationsScreen, so the presenter resolves
                // only on an OrganizationsScreen context, and a fresh presenter is built on each
                // retrieval.
                source.with(
                    Provider(
                        generic<OrganizationsScreen>(),
                        generic<OrganizationsPresenter>()
                    ) {
                        // The cast matches the provider's declared context type, giving the screen
                        // the observer was requested for.
                        val screen: OrganizationsScreen =
                            context as OrganizationsScreen
                        // Each dependency is resolved from the container at the moment the
                        // presenter is built, not when the binding is registered.
                        val getOrganizationsInteractor: GetOrganizationsInteractor =
                            instance()
                        val syncOrganizationsInteractor: SyncOrganizationsInteractor =
                            instance()
                        val switchOrganizationInteractor: SwitchOrganizationInteractor =
                            instance()
                        val getAccountInteractor: GetAccountInteractor = instance()
                        val messageService: MessageService = instance()
                        val getResponsiblesInteractor: GetResponsiblesInteractor =
                            instance()
                        val syncResponsiblesInteractor: SyncResponsiblesInteractor =
                            instance()
                        val organizationRepository: OrganizationRepository = instance()
                        // The error handler comes from the binding tagged ALL, not from an
                        // untagged ErrorHandler binding.
                        val errorHandler: ErrorHandler =
                            instance(tag = ALL)
                        // The arguments are positional, so their order must follow the presenter
                        // constructor's parameters.
                        OrganizationsPresenter(
                            screen,
                            getOrganizationsInteractor,
                            syncOrganizationsInteractor,
                            switchOrganizationInteractor,
                            getAccountInteractor,
                            messageService,
                            getResponsiblesInteractor,
                            syncResponsiblesInteractor,
                            organizationRepository,
                            errorHandler
                        )
                    }
                )
                return (Unit)
            }
            else -> {
                // The unchecked cast relies on callers always passing a
                // PersistentSet<ClosingDocumentClientId>.
                val clients: PersistentSet<ClosingDocumentClientId> = value as PersistentSet<ClosingDocumentClientId>
                val fragment: DocumentsFragment = owner as DocumentsFragment
                fragment.openDetailActivity(clients = clients)
                return (Unit)
            }
        }
    }
}
