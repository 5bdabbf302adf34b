/*
 * With classId 0, invoke returns a GetClientByInnInteractor built on the
 * AccountingDocumentsRepository from a DirectDI. With any other classId it runs as a
 * DI.MainBuilder block and binds ScreenObserver to a Kodein Provider. That Provider's context type
 * is AccountingClientInfoScreen and its creation body is UsecasesModuleLambda115 with classId 1,
 * so each lookup produces a fresh presenter instead of reusing one.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.info.AccountingClientInfoPresenter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.info.AccountingClientInfoScreen
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientByInnInteractor
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import org.kodein.di.DI
import org.kodein.di.DirectDI
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.bindings.Provider
import org.kodein.di.instance
import org.kodein.type.generic

// Two lambdas share this class; classId picks the body.
class UsecasesModuleLambda113(val classId: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (classId) {
            0 -> {
                val directDI = p1 as DirectDI
                return GetClientByInnInteractor(directDI.instance<AccountingDocumentsRepository>())
            }
            else -> {
                val builder = p1 as DI.MainBuilder
                // Binds the client info presenter as the screen observer, created per screen context
                val binder = builder.Bind(generic<ScreenObserver>(), null, null)
                // This cast is unchecked because function types are erased at runtime. If the
                // lambda's result is not an AccountingClientInfoPresenter, the failure shows up
                // only when the binding is resolved, not here.
                val creator = UsecasesModuleLambda115(1) as NoArgBindingDI<AccountingClientInfoScreen>.() -> AccountingClientInfoPresenter
                binder.with(
                    Provider(
                        generic<AccountingClientInfoScreen>(),
                        generic<AccountingClientInfoPresenter>(),
                        creator
                    )
                )
                return Unit
            }
        }
    }
}
