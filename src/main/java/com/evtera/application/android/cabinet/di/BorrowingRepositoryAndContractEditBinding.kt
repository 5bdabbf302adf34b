/*
 * Holds two untyped Function1 callbacks for the DI setup. The first builds the borrowing
 * repository from the AccountingApi resolved in a Kodein binding context. The second registers the
 * contract edit presenter on a DI builder. Both take Any and cast it on entry, so an argument of
 * any other type fails with a ClassCastException.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.repository.AndroidBorrowingRepository
import com.evtera.application.android.cabinet.persistence.api.AccountingApi
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit.ContractEditPresenter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit.ContractEditScreen
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.contexted
import org.kodein.di.instance
import org.kodein.di.provider

class BorrowingRepositoryAndContractEditBinding {
    class BorrowingRepositoryBinding : Function1<Any, Any> {
        override fun invoke(binding: Any): Any {
            binding as NoArgBindingDI<*>
            return AndroidBorrowingRepository(binding.instance<AccountingApi>())
        }
    }

    // Binds the contract edit presenter as the screen observer, provided per ContractEditScreen context.
    class ContractEditBinding : Function1<Any, Any> {
        /**
         * Expects a DI.Builder and registers a binding rather than building an object, so it
         * returns Unit.
         */
        override fun invoke(builder: Any): Any {
            builder as DI.Builder
            // contexted<ContractEditScreen> makes the provider's context the screen, so each
            // retrieval made with a screen context builds a new presenter for that screen.
            builder.bind<ScreenObserver>() with builder.contexted<ContractEditScreen>().provider {
                // The untyped instance() calls are resolved from the presenter's constructor
                // parameter types. The last one is tagged so that the ALL error handler is chosen.
                ContractEditPresenter(context, instance(), instance(), instance(), instance(), instance(), instance(), instance(),
                    instance(ErrorHandlerModule.ErrorHandlerType.ALL))
            }

            return Unit
        }
    }
}
