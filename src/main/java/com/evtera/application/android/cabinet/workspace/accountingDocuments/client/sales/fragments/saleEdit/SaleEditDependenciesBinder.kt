package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.instance
import org.kodein.di.provider

internal class SaleEditDependenciesBinder : Function1<DI.MainBuilder, Unit> {
    override fun invoke(builder: DI.MainBuilder) {
        // IO and UI below are resolved inside this scope, next to the builder's own members.
        with(SaleEditFragment) {
            with(builder) {
                bind<ScreenObserver<SaleEditScreen>>() with
                        // The contexted provider builds a new presenter on every lookup for a
                        // SaleEditScreen context; screenObserver and mapper are passed as lambdas,
                        // so they resolve lazily.
                        contexted<SaleEditScreen>().provider {
                            SaleEditPresenter(
                                screenObserver = { instance() },
                                mapper = { instance() },
                                ioScheduler = instance(IO),
                                uiScheduler = instance(UI)
                            )
                        }
            }
        }
    }
}
