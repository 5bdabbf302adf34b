package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.provider

internal class SaleEditDependenciesBinder : Function1<DI.Builder, Unit> {
    override fun invoke(builder: DI.Builder) {
        with(builder) {
            // The contexted provider builds a new presenter on every lookup for a SaleEditScreen
            // context; PresenterProvider resolves its use cases from the binding's DI.
            bind<ScreenObserver>() with contexted<SaleEditScreen>().provider(PresenterProvider())
        }
    }
}

/**
 * Imported by SaleEditFragment's dependencies.
 */
internal val saleEditModule = DI.Module("saleEditModule") { SaleEditDependenciesBinder()(this) }
