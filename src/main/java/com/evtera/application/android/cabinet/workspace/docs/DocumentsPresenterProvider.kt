/*
 * Kodein provider that builds a DocumentsPresenter. It casts the binding context to
 * DocumentsScreen and takes five collaborators from the direct DI container, in constructor order.
 */
package com.evtera.application.android.cabinet.workspace.docs

import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.debt.closing.SyncCommentsDetailInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.generic

internal class DocumentsPresenterProvider : Function1<NoArgBindingDI<*>, DocumentsPresenter> {
  override fun invoke(di: NoArgBindingDI<*>): DocumentsPresenter {
    // The cast throws if the context is not a DocumentsScreen. Four lookups are untagged, while
    // the ErrorHandler is resolved under the ALL tag, so a binding with that tag must exist.
    return DocumentsPresenter(
      di.context as DocumentsScreen,
      di.directDI.Instance(generic<MessageService>(), null),
      di.directDI.Instance(generic<OrganizationRepository>(), null),
      di.directDI.Instance(generic<GetAccountInteractor>(), null),
      di.directDI.Instance(
        generic<SyncCommentsDetailInteractor>(), null
      ),
      di.directDI.Instance(
        generic<ErrorHandler>(), ErrorHandlerModule.ErrorHandlerType.ALL
      )
    )
  }
}
