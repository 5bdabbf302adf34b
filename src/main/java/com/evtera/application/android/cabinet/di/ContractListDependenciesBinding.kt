/*
 * Registers two bindings for the contract list on a Kodein main builder. The first builds a data
 * source from search parameters; the second builds a presenter that receives a factory() resolved
 * from the container.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.ContractListFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.ContractListPresenter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.ContractListScreen
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.datasource.ContractListDataSource
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.datasource.SearchParams
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.contexted
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.provider

// Binds the contract list data source factory and the screen presenter
class ContractListDependenciesBinding : (DI.MainBuilder) -> Unit {
    override fun invoke(builder: DI.MainBuilder) {
        with(builder) {
            // With a ContractListFragment context, each call with a SearchParams builds a new
            // ContractListDataSource from one injected dependency and those params.
            bind<ContractListDataSource>() with contexted<ContractListFragment>().factory { params: SearchParams -> ContractListDataSource(instance(), params) }
            // A new ContractListPresenter is built on every retrieval. It receives the calling
            // ContractListScreen as context, an injected factory, and the error handler tagged
            // ALL.
            bind<ScreenObserver>() with contexted<ContractListScreen>().provider { ContractListPresenter(context, factory(), instance(ErrorHandlerModule.ErrorHandlerType.ALL)) }
        }
    }
}
